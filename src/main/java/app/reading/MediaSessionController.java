/*
 * Connects to a media browser service as soon as it is built and mirrors the connected session
 * into LiveData fields that UI code can observe: metadata, playback state, position and session
 * events. BrowserConnectionCallback creates the MediaControllerCompat on connection and registers
 * ControllerCallback, which posts every change into the outer instance's LiveData. While the
 * session reports playing, ControllerCallback also updates the position once a second on the main
 * looper. release() disconnects, stops playback, unregisters the callback and cancels pending
 * position updates. sendCommand only has an effect after a connection.
 */
package app.reading;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.t0_2;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class MediaSessionController {
    /**
     * Browser created and connected in the constructor; its session token is read in onConnected.
     */
    public final MediaBrowserCompat mediaBrowser;
    /**
     * Null until the browser connects; sendCommand and release skip it while it is null.
     */
    public MediaControllerCompat mediaController;
    public final MutableLiveData<Boolean> isConnected;
    public final MutableLiveData<PlaybackStateCompat> playbackState;
    public final MutableLiveData<MediaMetadataCompat> nowPlaying;
    public final MutableLiveData<Boolean> playerError;
    public final MutableLiveData<Boolean> ttsCheckRequested;
    public final MutableLiveData<Boolean> languageInstallationRequested;
    /**
     * Holds the raw DURATION value from the metadata cast to int, whereas position holds whole
     * seconds.
     */
    public final MutableLiveData<Integer> duration;
    public final MutableLiveData<Integer> position;
    /**
     * Owns the ControllerCallback that release() unregisters and whose handler it clears.
     */
    public final BrowserConnectionCallback connectionCallback;

    public final class ControllerCallback extends MediaControllerCompat.Callback {
        /**
         * Most recent state from the session; updatePosition extrapolates from it.
         */
        public PlaybackStateCompat lastState;
        /**
         * Main-looper handler for the one-second position updates, so release can cancel them all
         * at once.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
            if (mediaMetadataCompat != null) {
                // Duration is posted only for non-null metadata; a value above Integer.MAX_VALUE
                // would wrap in this int cast.
                MediaSessionController.this.duration.postValue(Integer.valueOf((int) mediaMetadataCompat.getLong("android.media.metadata.DURATION")));
            }
            MutableLiveData<MediaMetadataCompat> metadataData = MediaSessionController.this.nowPlaying;
            // Null metadata and metadata without a MEDIA_ID both become EMPTY_METADATA, so
            // observers never receive null.
            MediaMetadataCompat metadata = (mediaMetadataCompat != null ? mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID") : null) == null ? PlaybackDefaults.EMPTY_METADATA : mediaMetadataCompat;
            metadataData.postValue(metadata);
        }

        @Override
        public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
            this.lastState = playbackStateCompat;
            boolean isPlaying = true;
            // State 3 is PlaybackStateCompat.STATE_PLAYING; reaching it starts the position
            // updates.
            if (playbackStateCompat == null || playbackStateCompat.getState() != 3) {
                isPlaying = false;
            }
            if (isPlaying) {
                updatePosition();
            }
            // A null state is replaced with the empty default so observers never receive null.
            MediaSessionController.this.playbackState.postValue(playbackStateCompat == null ? PlaybackDefaults.EMPTY_PLAYBACK_STATE : playbackStateCompat);
        }

        @Override
        public final void onSessionReady() {
        }

        @Override
        public final void onSessionDestroyed() {
            // A destroyed session is handled like a suspended connection, so isConnected turns
            // false.
            MediaSessionController.this.connectionCallback.onConnectionSuspended();
        }

        @Override
        public final void onSessionEvent(String str, Bundle extras) {
            MutableLiveData<Boolean> eventData;
            Boolean bool;
            if (str != null) {
                // Each of the three known event names sets its matching flag to true; unknown or
                // null names are ignored. setValue, unlike the postValue calls elsewhere, must be
                // called on the main thread.
                switch (str.hashCode()) {
                    case -2100926066:
                        if (str.equals("SESSION_CHECK_TTS_INSTALLED")) {
                            eventData = MediaSessionController.this.ttsCheckRequested;
                            bool = Boolean.TRUE;
                            eventData.setValue(bool);
                            return;
                        }
                        return;
                    case -1677507874:
                        if (str.equals("SESSION_PLAYER_UNKNOWN_ERROR")) {
                            eventData = MediaSessionController.this.playerError;
                            bool = Boolean.TRUE;
                            eventData.setValue(bool);
                            return;
                        }
                        return;
                    case -66791335:
                        if (str.equals("SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED")) {
                            eventData = MediaSessionController.this.languageInstallationRequested;
                            bool = Boolean.TRUE;
                            eventData.setValue(bool);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }

        // Publishes the current position in seconds and reschedules itself every second while playing.
        public final void updatePosition() {
            PlaybackStateCompat playbackStateCompat = this.lastState;
            if (playbackStateCompat != null && playbackStateCompat.getState() == 3) {
                // Extrapolates from the last reported position. For example, 10,000 ms reported
                // 2,500 ms ago at speed 1.0 gives 12,500 ms, posted as 13 seconds after rounding;
                // at speed 2.0 the same numbers give 15 seconds.
                float currentPosition = ((SystemClock.elapsedRealtime() - playbackStateCompat.getLastPositionUpdateTime()) * playbackStateCompat.getPlaybackSpeed()) + playbackStateCompat.getPosition();
                MediaSessionController.this.position.postValue(Integer.valueOf(MathKt.roundToInt(currentPosition / 1000)));
            }
            PlaybackStateCompat playbackStateCompat2 = this.lastState;
            boolean isPlaying = true;
            if (playbackStateCompat2 == null || playbackStateCompat2.getState() != 3) {
                isPlaying = false;
            }
            if (isPlaying) {
                this.handler.postDelayed(new t0_2(this, 9), 1000L);
                return;
            }
            PlaybackStateCompat playbackStateCompat3 = this.lastState;
            // State 6 is STATE_BUFFERING. When updates stop in that state the position is reset to
            // 0, while other non-playing states keep the last value.
            if (playbackStateCompat3 != null && playbackStateCompat3.getState() == 6) {
                MediaSessionController.this.position.postValue(0);
            }
        }
    }

    public final class BrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        public final Context context;
        public final ControllerCallback controllerCallback;

        public BrowserConnectionCallback(Context context) {
            this.context = context;
            this.controllerCallback = new ControllerCallback();
        }

        @Override
        public final void onConnected() {
            MediaSessionController sessionController = MediaSessionController.this;
            MediaControllerCompat mediaControllerCompat;
            try {
                // A RemoteException while creating the controller is rethrown as an unchecked
                // exception.
                mediaControllerCompat = new MediaControllerCompat(this.context, sessionController.mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
            MediaControllerCompat.Callback callback = this.controllerCallback;
            mediaControllerCompat.registerCallback(callback);
            MediaMetadataCompat noMetadata = null;
            ControllerCallback listener = this.controllerCallback;
            MediaMetadata metadata = ((android.media.session.MediaController) mediaControllerCompat.getMediaController()).getMetadata();
            // Existing metadata and playback state are pushed through the callback at once, so the
            // LiveData reflect a session that was already active before this connection.
            listener.onMetadataChanged(metadata != null ? MediaMetadataCompat.fromMediaMetadata(metadata) : noMetadata);
            this.controllerCallback.onPlaybackStateChanged(mediaControllerCompat.getPlaybackState());
            // The controller is stored, and isConnected posted, only after the callback is
            // registered and primed.
            sessionController.mediaController = mediaControllerCompat;
            MediaSessionController.this.isConnected.postValue(Boolean.TRUE);
        }

        @Override
        public final void onConnectionFailed() {
            // Connection failure and suspension both post false; mediaController is not cleared
            // here.
            MediaSessionController.this.isConnected.postValue(Boolean.FALSE);
        }

        @Override
        public final void onConnectionSuspended() {
            MediaSessionController.this.isConnected.postValue(Boolean.FALSE);
        }
    }

    public MediaSessionController(Context context, ComponentName serviceComponent) {
        MutableLiveData<Boolean> connectedData = new MutableLiveData<>();
        // Initial values are posted, so they reach observers asynchronously on the main thread.
        // The TTS, language, duration and position fields start with no value.
        connectedData.postValue(Boolean.FALSE);
        this.isConnected = connectedData;
        MutableLiveData<PlaybackStateCompat> playbackStateData = new MutableLiveData<>();
        playbackStateData.postValue(PlaybackDefaults.EMPTY_PLAYBACK_STATE);
        this.playbackState = playbackStateData;
        MutableLiveData<MediaMetadataCompat> metadataData = new MutableLiveData<>();
        metadataData.postValue(PlaybackDefaults.EMPTY_METADATA);
        this.nowPlaying = metadataData;
        MutableLiveData<Boolean> errorData = new MutableLiveData<>();
        errorData.postValue(Boolean.FALSE);
        this.playerError = errorData;
        MutableLiveData<Boolean> ttsCheckData = new MutableLiveData<>();
        this.ttsCheckRequested = ttsCheckData;
        MutableLiveData<Boolean> languageInstallationData = new MutableLiveData<>();
        this.languageInstallationRequested = languageInstallationData;
        MutableLiveData<Integer> durationData = new MutableLiveData<>();
        this.duration = durationData;
        MutableLiveData<Integer> positionData = new MutableLiveData<>();
        this.position = positionData;
        // The connection callback is built first because the browser constructor takes it.
        BrowserConnectionCallback browserConnectionCallback = new BrowserConnectionCallback(context);
        this.connectionCallback = browserConnectionCallback;
        MediaBrowserCompat mediaBrowserCompat = new MediaBrowserCompat(context, serviceComponent, browserConnectionCallback, null);
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        // connect() is asynchronous; the controller becomes available later through onConnected.
        mediaBrowserCompat.connect();
        this.mediaBrowser = mediaBrowserCompat;
    }

    public final void release() {
        // Disconnects first, then stops playback and unregisters the controller callback if
        // connected. It finally drops any pending position update on the handler.
        this.mediaBrowser.disconnect();
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        if (mediaControllerCompat != null) {
            mediaControllerCompat.getTransportControls().stop();
            mediaControllerCompat.unregisterCallback(this.connectionCallback.controllerCallback);
        }
        this.connectionCallback.controllerCallback.handler.removeCallbacksAndMessages(null);
    }

    public final void sendCommand(String command, Bundle bundle) {
        Intrinsics.checkNotNullParameter(command, "command");
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        if (mediaControllerCompat != null) {
            // Before a connection the command is silently dropped; once connected, an empty
            // command throws IllegalArgumentException. No result receiver is passed.
            if (!TextUtils.isEmpty(command)) {
                mediaControllerCompat.sendCommand(command, bundle, null);
                return;
            }
            throw new IllegalArgumentException("command must neither be null nor empty");
        }
    }
}
