package com.evsanor.pressreader.android.radio.v2.service;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The radio's media service: hosts the media session the radio screen's MediaSessionController
 * connects to, and the text-to-speech engine whose voice and language the screen picks.
 */
public class RadioService extends MediaBrowserServiceCompat {
    public static final String ROOT_ID = "radio_root";
    public static final String COMMAND_TTS_FORCE_ENGLISH = "COMMAND_TTS_FORCE_ENGLISH";
    public static final String SESSION_CHECK_TTS_INSTALLED = "SESSION_CHECK_TTS_INSTALLED";
    public static final String SESSION_PLAYER_UNKNOWN_ERROR = "SESSION_PLAYER_UNKNOWN_ERROR";
    public static final String SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED = "SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED";
    /** Extra of prepareFromMediaId carrying the language code of the voice named by the media id. */
    public static final String EXTRA_LANGUAGE = "issue_date";

    private MediaSessionCompat session;
    private TextToSpeech textToSpeech;
    private boolean ttsReady;

    @Override
    public void onCreate() {
        super.onCreate();
        this.session = new MediaSessionCompat(this, "RadioService");
        this.session.setCallback(new SessionCallback());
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
    }

    @Override
    public void onDestroy() {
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
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID)
                .setState(state, 0L, 1.0f, SystemClock.elapsedRealtime())
                .build();
        this.session.setPlaybackState(playbackState);
    }

    /** Applies a TTS language; a language whose data is missing asks the screen to have it installed. */
    private void applyLanguage(Locale locale) {
        int result = this.textToSpeech.setLanguage(locale);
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

        /** The media id names the voice; when the engine has no such voice, the language extra picks one. */
        @Override
        public void onPrepareFromMediaId(String voiceName, Bundle extras) {
            if (!ttsReady) {
                session.sendSessionEvent(SESSION_CHECK_TTS_INSTALLED, null);
                return;
            }
            Set<Voice> voices = textToSpeech.getVoices();
            if (voices != null && voiceName != null) {
                for (Voice voice : voices) {
                    if (voiceName.equals(voice.getName())) {
                        textToSpeech.setVoice(voice);
                        return;
                    }
                }
            }
            String language = extras != null ? extras.getString(EXTRA_LANGUAGE) : null;
            if (!TextUtils.isEmpty(language)) {
                applyLanguage(Locale.forLanguageTag(language));
            }
        }

        @Override
        public void onPause() {
            textToSpeech.stop();
            publishState(PlaybackStateCompat.STATE_PAUSED);
        }

        @Override
        public void onStop() {
            textToSpeech.stop();
            publishState(PlaybackStateCompat.STATE_STOPPED);
        }
    }
}
