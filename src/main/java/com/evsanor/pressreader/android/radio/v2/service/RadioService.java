package com.evsanor.pressreader.android.radio.v2.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.media.AudioManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import actions.EndOfIssue;
import actions.NavigationAction;
import actions.Play;
import app.di.AppComponent3;
import app.platform.audio.AudioFocusHelper;
import app.reader.navigation.IssueNavigator;
import app.reading.RadioPlayer;
import app.reading.SeekPositionLambda;
import app.reading.UnitLambda;
import logging.Logger2;
import radio.RadioStore;
import repository.RadioRepository;

/**
 * The radio's media service: hosts the media session the radio screen's MediaSessionController
 * connects to. It reads an issue of the library aloud: the issue's navigator (IssueNavigator) walks
 * its articles, whose position is kept in the newspaper_radio table, the RadioPlayer speaks them
 * with the platform's text-to-speech engine, and playback holds the audio focus while it plays.
 */
public class RadioService extends MediaBrowserServiceCompat {
    public static final String ROOT_ID = "radio_root";
    public static final String COMMAND_TTS_FORCE_ENGLISH = "COMMAND_TTS_FORCE_ENGLISH";
    public static final String SESSION_CHECK_TTS_INSTALLED = "SESSION_CHECK_TTS_INSTALLED";
    public static final String SESSION_PLAYER_UNKNOWN_ERROR = "SESSION_PLAYER_UNKNOWN_ERROR";
    public static final String SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED = "SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED";
    /** Extra of prepareFromMediaId carrying the date (yyyyMMdd) of the issue whose cid is the media id. */
    public static final String EXTRA_ISSUE_DATE = "issue_date";

    private MediaSessionCompat session;
    private TextToSpeech textToSpeech;
    private boolean ttsReady;
    private RadioPlayer player;
    private IssueNavigator navigator;
    private boolean playWhenLoaded;
    private int state = PlaybackStateCompat.STATE_NONE;
    /** When the state was published: a pause counts the time read since then. */
    private long stateTime;
    private final AudioFocusHelper audioFocus = new AudioFocusHelper();
    private final MediaSessionCompat.Callback callback = new SessionCallback();
    private final AudioFocusHelper.FocusChangeListener focusListener = focusChange -> {
        // Another app's sound takes the focus: reading pauses until the user plays again.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        this.session = new MediaSessionCompat(this, "RadioService");
        this.session.setCallback(this.callback);
        publishState(PlaybackStateCompat.STATE_NONE);
        this.session.setActive(true);
        setSessionToken(this.session.getSessionToken());
        this.textToSpeech = new TextToSpeech(this, status -> {
            this.ttsReady = status == TextToSpeech.SUCCESS;
            // Without a working engine the screen asks the user to install one.
            if (!this.ttsReady && this.session != null) {
                this.session.sendSessionEvent(SESSION_CHECK_TTS_INSTALLED, null);
            }
        });
        this.player = new RadioPlayer(this);
        // The engine tells of an utterance's end on its own thread: the current article, read to its end while playing
        // (a flushed or stopped one ends in onStop), ends as a seek past it does.
        this.player.textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onDone(String utteranceId) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (state == PlaybackStateCompat.STATE_PLAYING && navigator != null && player.currentItem != null
                            && utteranceId.equals(player.currentItem.id)) {
                        navigator.onPlaybackCompleted();
                    }
                });
            }

            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    @Override
    public void onDestroy() {
        releaseNavigator();
        this.audioFocus.abandonFocus(this);
        this.player.textToSpeech.shutdown();
        this.textToSpeech.stop();
        this.textToSpeech.shutdown();
        this.session.setActive(false);
        this.session.release();
        this.session = null;
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Only this app's own screens browse the radio.
        return getPackageName().equals(clientPackageName) ? new BrowserRoot(ROOT_ID, null) : null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }

    private void publishState(int state) {
        this.state = state;
        this.stateTime = SystemClock.elapsedRealtime();
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID)
                .setState(state, this.player != null ? this.player.position : 0L, 1.0f, this.stateTime)
                .build();
        this.session.setPlaybackState(playbackState);
    }

    /** Opens the issue of that cid and date for reading; it starts at the position saved for it. */
    private void prepare(String cid, Date issueDate) {
        releaseNavigator();
        publishState(PlaybackStateCompat.STATE_CONNECTING);
        IssueNavigator navigator = new IssueNavigator(null, AppComponent3.getInstance().getServiceManager().getCurrentService(),
                new RadioRepository(), null, cid, issueDate, new RadioStore());
        navigator.publicationCid = cid;
        this.navigator = navigator;
        this.player.navigator = navigator;
        navigator.disposables.add(navigator.events.subscribe(data -> {
            applyLanguage(Locale.forLanguageTag(navigator.getLanguageIso()));
            publishState(PlaybackStateCompat.STATE_PAUSED);
            if (this.playWhenLoaded) {
                play();
            }
        }, error -> Logger2.error(error)));
        navigator.disposables.add(navigator.commandSubject.subscribe(this::onNavigation, error -> Logger2.error(error)));
    }

    /** A move of the navigator: the article it lands on is read from its beginning, a paused one's Play goes on where it paused; the issue's end stops. */
    private void onNavigation(NavigationAction action) {
        if (action.command == EndOfIssue.INSTANCE || action.item == null) {
            stop(action.item == null ? PlaybackStateCompat.STATE_ERROR : PlaybackStateCompat.STATE_STOPPED);
            return;
        }
        this.navigator.issue.openedArticles.add(action.item.id);
        this.navigator.saveState();
        if (action.command == Play.INSTANCE && this.state == PlaybackStateCompat.STATE_PAUSED && action.item == this.player.currentItem) {
            this.player.play(action.item);
        } else {
            new UnitLambda(this.player).invoke();
        }
        String title = action.item.article != null && action.item.article.title != null ? action.item.article.title.text : null;
        long length = RadioPlayer.textOf(action.item.article).length();
        this.session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, action.item.id != null ? action.item.id : action.item.key)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, length * RadioPlayer.MILLIS_PER_CHAR)
                .build());
        publishState(PlaybackStateCompat.STATE_PLAYING);
    }

    private void play() {
        if (this.navigator == null || !this.navigator.loaded.get()) {
            this.playWhenLoaded = true;
            return;
        }
        this.playWhenLoaded = false;
        this.audioFocus.requestFocus(this, this.focusListener);
        this.navigator.play();
    }

    private void pause() {
        this.playWhenLoaded = false;
        if (this.state == PlaybackStateCompat.STATE_PLAYING) {
            this.player.position += SystemClock.elapsedRealtime() - this.stateTime;
        }
        this.player.textToSpeech.stop();
        if (this.navigator != null) {
            this.navigator.saveState();
        }
        publishState(PlaybackStateCompat.STATE_PAUSED);
    }

    private void stop(int state) {
        this.playWhenLoaded = false;
        this.player.textToSpeech.stop();
        this.audioFocus.abandonFocus(this);
        if (this.navigator != null && this.navigator.loaded.get()) {
            this.navigator.saveState();
        }
        publishState(state);
    }

    private void releaseNavigator() {
        if (this.navigator != null) {
            if (this.navigator.loaded.get()) {
                this.navigator.saveState();
            }
            this.navigator.disposables.clear();
            this.navigator = null;
        }
    }

    /** Gives the player's engine, which speaks, a language; a language whose data is missing asks the screen to have it installed. */
    private void applyLanguage(Locale locale) {
        int result = this.player.textToSpeech.setLanguage(locale);
        if (result == TextToSpeech.LANG_MISSING_DATA) {
            this.session.sendSessionEvent(SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED, null);
        } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
            this.session.sendSessionEvent(SESSION_PLAYER_UNKNOWN_ERROR, null);
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            if (COMMAND_TTS_FORCE_ENGLISH.equals(command) && ttsReady) {
                applyLanguage(Locale.ENGLISH);
            }
        }

        /** The media id is the issue's cid, the extra its date; a date that can't be read is a failed load. */
        @Override
        public void onPrepareFromMediaId(String cid, Bundle extras) {
            if (!ttsReady) {
                session.sendSessionEvent(SESSION_CHECK_TTS_INSTALLED, null);
                return;
            }
            String date = extras != null ? extras.getString(EXTRA_ISSUE_DATE) : null;
            try {
                prepare(cid, TextUtils.isEmpty(date) ? null : new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date));
            } catch (ParseException e) {
                Logger2.error(e);
                publishState(PlaybackStateCompat.STATE_ERROR);
            }
        }

        @Override
        public void onPlay() {
            play();
        }

        @Override
        public void onPause() {
            pause();
        }

        @Override
        public void onSkipToNext() {
            if (navigator != null && navigator.loaded.get()) {
                navigator.next();
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (navigator != null && navigator.loaded.get()) {
                navigator.movePrevious();
            }
        }

        @Override
        public void onSeekTo(long position) {
            // The player reads the current article on from there; before any article nothing plays. Its end or past it
            // ends the article as the navigator's article end does: the next article is read, after the last the issue ends.
            if (player.currentItem != null && position >= RadioPlayer.textOf(player.currentItem.article).length() * RadioPlayer.MILLIS_PER_CHAR) {
                navigator.onPlaybackCompleted();
                return;
            }
            // Paused, the place moves and the reading waits for Play.
            if (state == PlaybackStateCompat.STATE_PAUSED && player.currentItem != null) {
                player.position = Math.max(0L, position);
                publishState(PlaybackStateCompat.STATE_PAUSED);
                return;
            }
            new SeekPositionLambda(player).invoke(Math.max(0L, position));
            if (player.currentItem != null) {
                publishState(PlaybackStateCompat.STATE_PLAYING);
            }
        }

        /** The screen also stops the radio once it has ordered the issue that couldn't be opened: the library now holds it, so it opens and is read. */
        @Override
        public void onStop() {
            if (state == PlaybackStateCompat.STATE_ERROR && navigator != null
                    && AppComponent3.getInstance().getLibraryManager().findItem(navigator.issueId, navigator.issueDate) != null) {
                playWhenLoaded = true;
                prepare(navigator.issueId, navigator.issueDate);
                return;
            }
            stop(PlaybackStateCompat.STATE_STOPPED);
        }
    }
}
