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
import androidx.lifecycle.g0_2;

import app.util2.Intrinsics;
import app.util2.d0;

/**
 * Starts connecting to the media browser service on construction. Session state is exposed as
 * observable holders. release() disconnects.
 */
public final class MediaSessionController {
    public final MediaBrowserCompat mediaBrowser;
    public MediaControllerCompat mediaController;
    public final g0_2<Boolean> isConnected;
    public final g0_2<PlaybackStateCompat> playbackState;
    public final g0_2<MediaMetadataCompat> nowPlaying;
    public final g0_2<Boolean> playerError;
    public final g0_2<Boolean> ttsCheckRequested;
    public final g0_2<Boolean> languageInstallationRequested;
    public final g0_2<Integer> duration;
    public final g0_2<Integer> position;
    public final BrowserConnectionCallback connectionCallback;

    public final class ControllerCallback extends MediaControllerCompat.Callback {
        public PlaybackStateCompat lastState;
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
            if (mediaMetadataCompat != null) {
                // Metadata duration is narrowed from long to int before publishing.
                MediaSessionController.this.duration.m(Integer.valueOf((int) mediaMetadataCompat.b("android.media.metadata.DURATION")));
            }
            g0_2<MediaMetadataCompat> metadataData = MediaSessionController.this.nowPlaying;
            // Metadata without a media ID is replaced with EMPTY_METADATA, so observers never
            // receive null.
            MediaMetadataCompat metadata = (mediaMetadataCompat != null ? mediaMetadataCompat.c("android.media.metadata.MEDIA_ID") : null) == null ? PlaybackDefaults.EMPTY_METADATA : mediaMetadataCompat;
            metadataData.m(metadata);
        }

        @Override
        public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
            this.lastState = playbackStateCompat;
            boolean isPlaying = true;
            if (playbackStateCompat == null || playbackStateCompat.a != 3) {
                isPlaying = false;
            }
            // Entering state 3 starts the one-second position ticker.
            if (isPlaying) {
                updatePosition();
            }
            // A null state is published as EMPTY_PLAYBACK_STATE.
            MediaSessionController.this.playbackState.m(playbackStateCompat == null ? PlaybackDefaults.EMPTY_PLAYBACK_STATE : playbackStateCompat);
        }

        @Override
        public final void c() {
        }

        @Override
        public final void d() {
            // Reuses the connection callback, which marks the controller disconnected.
            MediaSessionController.this.connectionCallback.c();
        }

        /**
         * Known session events each post a single true value. Null or unrecognised events are
         * ignored; equals() guards against hash collisions.
         */
        @Override
        public final void e(String str) {
            g0_2<Boolean> eventData;
            Boolean bool;
            if (str != null) {
                switch (str.hashCode()) {
                    case -2100926066:
                        if (str.equals("SESSION_CHECK_TTS_INSTALLED")) {
                            eventData = MediaSessionController.this.ttsCheckRequested;
                            bool = Boolean.TRUE;
                            eventData.l(bool);
                            return;
                        }
                        return;
                    case -1677507874:
                        if (str.equals("SESSION_PLAYER_UNKNOWN_ERROR")) {
                            eventData = MediaSessionController.this.playerError;
                            bool = Boolean.TRUE;
                            eventData.l(bool);
                            return;
                        }
                        return;
                    case -66791335:
                        if (str.equals("SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED")) {
                            eventData = MediaSessionController.this.languageInstallationRequested;
                            bool = Boolean.TRUE;
                            eventData.l(bool);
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
            if (playbackStateCompat != null && playbackStateCompat.a == 3) {
                // Extrapolates from the last state. With 2,000 ms elapsed since its timestamp,
                // factor 1.0 and base 10,000 ms, this gives 12,000 ms, published after dividing by
                // 1000.
                float currentPosition = ((SystemClock.elapsedRealtime() - playbackStateCompat.h) * playbackStateCompat.d) + playbackStateCompat.b;
                MediaSessionController.this.position.m(Integer.valueOf(d0.k(currentPosition / 1000)));
            }
            PlaybackStateCompat playbackStateCompat2 = this.lastState;
            boolean isPlaying = true;
            if (playbackStateCompat2 == null || playbackStateCompat2.a != 3) {
                isPlaying = false;
            }
            // Reposts itself every 1000 ms only while the last state is still 3. Any other state
            // ends the chain.
            if (isPlaying) {
                this.handler.postDelayed(new t0_2(this, 9), 1000L);
                return;
            }
            PlaybackStateCompat playbackStateCompat3 = this.lastState;
            // State 6 resets the published position to 0.
            if (playbackStateCompat3 != null && playbackStateCompat3.a == 6) {
                MediaSessionController.this.position.m(0);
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

        /**
         * Builds the controller from the browser's session token and registers the callback once;
         * putIfAbsent rejects duplicates. Current metadata and state are pushed immediately so
         * observers don't wait for the first change. isConnected becomes true only after the
         * controller is stored.
         */
        @Override
        public final void a() {
            MediaSessionController sessionController = MediaSessionController.this;
            MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(this.context, sessionController.mediaBrowser.b());
            MediaControllerCompat.Callback callback = this.controllerCallback;
            if (callback == null) {
                throw new IllegalArgumentException("callback must not be null");
            }
            Object previous = mediaControllerCompat.b.putIfAbsent(callback, Boolean.TRUE);
            MediaMetadataCompat noMetadata = null;
            if (previous != null) {
                Log.w("MediaControllerCompat", "the callback has already been registered");
            } else {
                Handler handler = new Handler();
                (callback.b = callback.new MessageHandler(handler.getLooper())).a = true;
                MediaControllerCompat.MediaControllerImplApi21 controllerImpl = mediaControllerCompat.a;
                controllerImpl.a.registerCallback(callback.a, handler);
                synchronized (controllerImpl.b) {
                    if (controllerImpl.e.b() != null) {
                        MediaControllerCompat.MediaControllerImplApi21.ExtraCallback extraCallback = new MediaControllerCompat.MediaControllerImplApi21.ExtraCallback(callback);
                        controllerImpl.d.put(callback, extraCallback);
                        callback.c = extraCallback;
                        try {
                            controllerImpl.e.b().n(extraCallback);
                            callback.f(13, null, null);
                        } catch (RemoteException e1) {
                            Log.e("MediaControllerCompat", "Dead object in registerCallback.", e1);
                        }
                    } else {
                        // Without the extra binder yet, the callback is queued for later
                        // registration instead.
                        callback.c = null;
                        controllerImpl.c.add(callback);
                    }
                }
            }
            ControllerCallback listener = this.controllerCallback;
            MediaMetadata metadata = mediaControllerCompat.a.a.getMetadata();
            listener.onMetadataChanged(metadata != null ? MediaMetadataCompat.a(metadata) : noMetadata);
            this.controllerCallback.onPlaybackStateChanged(mediaControllerCompat.a());
            sessionController.mediaController = mediaControllerCompat;
            MediaSessionController.this.isConnected.m(Boolean.TRUE);
        }

        @Override
        public final void b() {
            MediaSessionController.this.isConnected.m(Boolean.FALSE);
        }

        @Override
        public final void c() {
            MediaSessionController.this.isConnected.m(Boolean.FALSE);
        }
    }

    /**
     * Initial values are disconnected, empty state, empty metadata and no error. The TTS,
     * language, duration and position holders start with no value.
     */
    public MediaSessionController(Context context, ComponentName serviceComponent) {
        g0_2<Boolean> connectedData = new g0_2<>();
        connectedData.m(Boolean.FALSE);
        this.isConnected = connectedData;
        g0_2<PlaybackStateCompat> playbackStateData = new g0_2<>();
        playbackStateData.m(PlaybackDefaults.EMPTY_PLAYBACK_STATE);
        this.playbackState = playbackStateData;
        g0_2<MediaMetadataCompat> metadataData = new g0_2<>();
        metadataData.m(PlaybackDefaults.EMPTY_METADATA);
        this.nowPlaying = metadataData;
        g0_2<Boolean> errorData = new g0_2<>();
        errorData.m(Boolean.FALSE);
        this.playerError = errorData;
        g0_2<Boolean> ttsCheckData = new g0_2<>();
        this.ttsCheckRequested = ttsCheckData;
        g0_2<Boolean> languageInstallationData = new g0_2<>();
        this.languageInstallationRequested = languageInstallationData;
        g0_2<Integer> durationData = new g0_2<>();
        this.duration = durationData;
        g0_2<Integer> positionData = new g0_2<>();
        this.position = positionData;
        BrowserConnectionCallback browserConnectionCallback = new BrowserConnectionCallback(context);
        this.connectionCallback = browserConnectionCallback;
        MediaBrowserCompat mediaBrowserCompat = new MediaBrowserCompat(context, serviceComponent, browserConnectionCallback);
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        mediaBrowserCompat.a.b.connect();
        this.mediaBrowser = mediaBrowserCompat;
    }

    public final void release() {
        // The browser is disconnected first, then playback is stopped if a controller exists. The
        // controller reference is kept.
        this.mediaBrowser.a();
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        if (mediaControllerCompat != null) {
            ((MediaControllerCompat.TransportControlsApi21) mediaControllerCompat.b()).a.stop();
        }
    }

    public final void sendCommand(String command, Bundle bundle) {
        Intrinsics.f(command, "command");
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        // Before connection this is a silent no-op. An empty command throws only once connected.
        if (mediaControllerCompat != null) {
            if (!TextUtils.isEmpty(command)) {
                mediaControllerCompat.a.a.sendCommand(command, bundle, null);
                return;
            }
            throw new IllegalArgumentException("command must neither be null nor empty");
        }
    }
}
