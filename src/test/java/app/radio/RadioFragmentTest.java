package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static com.evsanor.pressreader.android.oem.StartedApp.tap;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.radio.v2.service.RadioService;

import app.article.ArticleFragment;
import app.article.ArticlePagerTest;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.order.OrderScreenTest;
import app.links.Article;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The radio: an article's Listen (in the article pager's tools) opens the radio screen, which connects to the radio's
 * media service; the service reads the issue's articles aloud, and the screen follows its session.
 * Robolectric's media controller passes the session's state on to the screen but not the screen's
 * transport controls to the session: ShadowTransportControls hands them on to the service's
 * session callback, as the controller does on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RadioFragmentTest.ShadowTransportControls.class, RadioFragmentTest.ShadowEngine.class})
public class RadioFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** The framework's transport controls, each call handed on (posted, as a binder call arrives) to the last started service's session. */
    @Implements(MediaController.TransportControls.class)
    public static class ShadowTransportControls {
        static MediaSessionCompat.Callback session;

        static void handOn(Runnable call) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(call);
        }

        @Implementation
        protected void prepareFromMediaId(String mediaId, Bundle extras) {
            handOn(() -> session.onPrepareFromMediaId(mediaId, extras));
        }

        @Implementation
        protected void play() {
            handOn(session::onPlay);
        }

        @Implementation
        protected void pause() {
            handOn(session::onPause);
        }

        @Implementation
        protected void stop() {
            handOn(session::onStop);
        }

        @Implementation
        protected void skipToNext() {
            handOn(session::onSkipToNext);
        }

        @Implementation
        protected void skipToPrevious() {
            handOn(session::onSkipToPrevious);
        }

        @Implementation
        protected void seekTo(long position) {
            handOn(() -> session.onSeekTo(position));
        }
    }

    /** The text-to-speech engine, a device outside: it reads each utterance until the test says it read it to its end. */
    @Implements(TextToSpeech.class)
    public static class ShadowEngine extends ShadowTextToSpeech {
        static String utterance;

        @Implementation
        @Override
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            utterance = utteranceId;
            return super.speak(text, queueMode, params, null);
        }

        /** The last engine made (the service's reader) has read its last utterance to its end. */
        static void finishUtterance() {
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getUtteranceProgressListener().onDone(utterance);
        }
    }

    /**
     * Signs in as the data set's user and orders the Morning Ledger of 3 May 2024 with its page's Open: the app downloads
     * the issue, whose layout (the stand-in's) lists a101 on page 1 and a102 on page 5.
     */
    static LibraryItem orderedIssue(Main main) throws Exception {
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        OrderScreenTest.openOrder(main, "mldg", "2024-05-03");
        main.findViewById(R.id.order_btn_ok).performClick();
        app.issue.LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        settleUntil(() -> library.findItem("mldg2024050300000001") != null && library.findItem("mldg2024050300000001").isDownloaded());
        return library.findItem("mldg2024050300000001");
    }

    /** The radio service, bound as Android binds it, its engine started with that status. */
    static RadioService startService(int engineStatus) {
        Application context = RuntimeEnvironment.getApplication();
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, RadioService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        TextToSpeech engine = ReflectionHelpers.getField(service, "textToSpeech");
        shadowOf(engine).getOnInitListener().onInit(engineStatus);
        ShadowTransportControls.session = controls(service);
        return service;
    }

    /** Opens the radio as an article's listen button does (ArticleActions.open). */
    static RadioFragment listen(Main main, LibraryItem item) throws InterruptedException {
        Article article = new Article();
        article.issue = item.getMetadata();
        RouterFragment router = navigation.MainRouter.fromContext(main);
        actions.ArticleActions.open(router, AppComponent3.getInstance().getServiceManager().getCurrentService(), article);
        settleUntil(() -> router.getTopBaseFragment() instanceof RadioFragment && router.getTopBaseFragment().getView() != null);
        return (RadioFragment) router.getTopBaseFragment();
    }

    /** Opens the home feed's first article (a101, listenable, of the Morning Ledger of 3 May 2024) and taps its Listen. */
    static RadioFragment listenToFirstFeedArticle(Main main) throws InterruptedException {
        ArticleFragment pager = ArticlePagerTest.openFirstFeedArticle(main);
        tap(ArticlePagerTest.tool(pager, R.string.tool_listen));
        RouterFragment router = navigation.MainRouter.fromContext(main);
        settleUntil(() -> router.getTopBaseFragment() instanceof RadioFragment && router.getTopBaseFragment().getView() != null);
        RadioFragment radio = (RadioFragment) router.getTopBaseFragment();
        assertEquals("mldg", radio.requireArguments().getString("issue_cid"));
        assertEquals("20240503", radio.requireArguments().getString("issue_date"));
        return radio;
    }

    static MediaSessionCompat.Callback controls(RadioService service) {
        return ReflectionHelpers.getField(service, "callback");
    }

    static int state(RadioService service) {
        return ReflectionHelpers.<Integer>getField(service, "state");
    }

    /** What the service's reader (the last engine made) said last. */
    static String spoken() {
        String text = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        return text != null ? text : "";
    }

    static void open(RadioService service, String cid, String date) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString(RadioService.EXTRA_ISSUE_DATE, date);
        controls(service).onPrepareFromMediaId(cid, extras);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * The article title the radio screen shows (its toolbar's), once the screen's controller is told the session's
     * metadata: the framework's controller passes it on a device, Robolectric's only when told.
     */
    static String shownTitle(RadioService service, RadioFragment radio) {
        MediaSessionCompat session = ReflectionHelpers.getField(service, "session");
        MediaMetadataCompat metadata = ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mImpl"), "mMetadata");
        MediaController controller = (MediaController) radio.getViewModel().serviceConnection.mediaController.getMediaController();
        if (metadata != null && !metadata.getMediaMetadata().equals(controller.getMetadata())) {
            shadowOf(controller).setMetadata((MediaMetadata) metadata.getMediaMetadata());
            shadowOf(controller).executeOnMetadataChanged((MediaMetadata) metadata.getMediaMetadata());
        }
        return radio.getBinding().radioToolbarTitle.getText().toString();
    }

    @Test
    public void listeningToAnOrderedIssueReadsItsArticlesInLayoutOrderWhichTheControlsMovePauseAndSeek() throws Exception {
        Main main = app.startTab();
        StartedApp.continuePastTheChoice(main);
        orderedIssue(main);
        RadioService service = startService(TextToSpeech.SUCCESS);
        RadioFragment radio = listenToFirstFeedArticle(main);
        // The connected screen has the service open its issue.
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PAUSED);
        // The connected screen knows it reads an issue: its switcher takes the swipes.
        settleUntil(() -> shadowOf(radio.getBinding().radioSwitcher).getOnTouchListener() != null);
        assertTrue(shadowOf(radio.getBinding().radioSwitcher).getOnTouchListener() instanceof ViewTouchListener);

        tap(radio.getBinding().playbackControlPlay);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        // Each article is read as the article pager shows it: its title, then its text (a101's summary).
        assertTrue(spoken().startsWith("Council approves new harbour bridge.\nThe city council voted to fund a second bridge across the harbour."));
        // In the title's language, which the layout gives, by the engine that speaks.
        assertEquals(java.util.Locale.ENGLISH, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
        // The screen shows the title of the article read, and its text's time (104 characters, 6 s).
        settleUntil(() -> shownTitle(service, radio).equals("Council approves new harbour bridge"));
        assertEquals("Council approves new harbour bridge", shownTitle(service, radio));
        settleUntil(() -> radio.getBinding().radioPlaybackLeft.getText().toString().equals("0:06"));
        assertEquals("0:06", radio.getBinding().radioPlaybackLeft.getText().toString());
        settleUntil(() -> radio.getViewModel().playbackState.getValue() == RadioViewState.START);
        assertEquals(main.getString(com.evsanor.laopinion.android.R.string.btn_accessibility_stop),
                radio.getBinding().playbackControlPlay.getContentDescription());
        // Playing holds the audio focus.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf(audio).getLastAudioFocusRequest().durationHint);
        // 3 s read are 50 characters (60 ms each): Pause, then Play reads on from the 51st, and the screen counts on from 0:03.
        String a101 = spoken();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        settleUntil(() -> (radio.getBinding().radioPlaybackPlayed.getText() + " " + radio.getBinding().radioPlaybackLeft.getText()).equals("0:03 0:03"));
        tap(radio.getBinding().playbackControlPlay);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PAUSED);
        tap(radio.getBinding().playbackControlPlay);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(a101.substring(50), spoken());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settleUntil(() -> radio.getBinding().radioPlaybackPlayed.getText().toString().equals("0:04"));
        assertEquals("0:04 0:02", radio.getBinding().radioPlaybackPlayed.getText() + " " + radio.getBinding().radioPlaybackLeft.getText());

        // Next and previous follow the layout: a101 on page 1, a102 on page 5.
        tap(radio.getBinding().playbackControlNext);
        settleUntil(() -> shownTitle(service, radio).equals("Market report: a calm week"));
        assertEquals("Market report: a calm week", shownTitle(service, radio));
        assertTrue(spoken().startsWith("Market report: a calm week.\nShares ended the week close to where they began."));
        settleUntil(() -> radio.getBinding().radioPlaybackLeft.getText().toString().equals("0:04"));
        assertEquals("0:04", radio.getBinding().radioPlaybackLeft.getText().toString());
        // Its pause too is gone on from: 2 s are 33 characters.
        String a102 = spoken();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(radio.getBinding().playbackControlPlay);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PAUSED);
        tap(radio.getBinding().playbackControlPlay);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(a102.substring(33), spoken());
        tap(radio.getBinding().playbackControlPrev);
        settleUntil(() -> shownTitle(service, radio).equals("Council approves new harbour bridge"));
        assertEquals("Council approves new harbour bridge", shownTitle(service, radio));
        assertTrue(spoken().startsWith("Council approves new harbour bridge."));
        // 300 ms on is five characters on: the text from its sixth character.
        controls(service).onSeekTo(300L);
        assertEquals("il approves new harbour bridge.\nThe city council voted to fund a second bridge across the harbour.\n", spoken());

        settleUntil(() -> radio.getViewModel().playbackState.getValue() == RadioViewState.START);
        tap(radio.getBinding().playbackControlPlay);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PAUSED);
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
        // A paused article's end (heard as the pause came) doesn't move on.
        ShadowEngine.finishUtterance();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(service));
        settleUntil(() -> radio.getViewModel().playbackState.getValue() == RadioViewState.STOP);
        assertEquals(main.getString(com.evsanor.laopinion.android.R.string.btn_accessibility_start),
                radio.getBinding().playbackControlPlay.getContentDescription());

        // Paused, a tap on the seek bar moves the place: the reading waits for Play, then goes on from there.
        tap(radio.getBinding().radioPlaybackProgress);
        int place = radio.getBinding().radioPlaybackProgress.getProgress();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(service));
        tap(radio.getBinding().playbackControlPlay);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(a101.substring(place / 60), spoken());
        // Another app taking the audio focus pauses the reading too.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(service));
        // The screen's Close stops the radio.
        tap(radio.getBinding().radioToolbarClose);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_STOPPED);
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state(service));

        // +15 s past a101's end (6 s) ends it: the next article is read from its start.
        tap(radio.getBinding().playbackControlSkip15);
        settleUntil(() -> shownTitle(service, radio).equals("Market report: a calm week"));
        assertTrue(spoken().startsWith("Market report: a calm week."));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(service));
        settleUntil(() -> radio.getBinding().radioPlaybackLeft.getText().toString().equals("0:04"));
        assertEquals("0:00 0:04", radio.getBinding().radioPlaybackPlayed.getText() + " " + radio.getBinding().radioPlaybackLeft.getText());
        // Past the last article's end the issue ends: the radio stops and the screen's times stay.
        tap(radio.getBinding().playbackControlSkip15);
        settleUntil(() -> radio.getViewModel().playbackState.getValue() == RadioViewState.STOP && state(service) == PlaybackStateCompat.STATE_STOPPED);
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state(service));
        assertEquals(main.getString(com.evsanor.laopinion.android.R.string.btn_accessibility_start),
                radio.getBinding().playbackControlPlay.getContentDescription());
        assertEquals("0:00 0:04", radio.getBinding().radioPlaybackPlayed.getText() + " " + radio.getBinding().radioPlaybackLeft.getText());

        // An article read to its own end ends the same way: a101's end has a102 read, a102's end stops the radio.
        tap(radio.getBinding().playbackControlPrev);
        settleUntil(() -> shownTitle(service, radio).equals("Council approves new harbour bridge"));
        ShadowEngine.finishUtterance();
        settleUntil(() -> shownTitle(service, radio).equals("Market report: a calm week"));
        assertTrue(spoken().startsWith("Market report: a calm week."));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(service));
        settleUntil(() -> radio.getBinding().radioPlaybackLeft.getText().toString().equals("0:04"));
        assertEquals("0:00 0:04", radio.getBinding().radioPlaybackPlayed.getText() + " " + radio.getBinding().radioPlaybackLeft.getText());
        ShadowEngine.finishUtterance();
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_STOPPED);
        settleUntil(() -> radio.getViewModel().playbackState.getValue() == RadioViewState.STOP);
        assertEquals(main.getString(com.evsanor.laopinion.android.R.string.btn_accessibility_start),
                radio.getBinding().playbackControlPlay.getContentDescription());
    }

    /**
     * A subscriber's Listen on a101 while the library doesn't hold its issue: the service can't open it, the screen orders
     * it, and the order's end (its stop) has the radio download and read it, with no second Listen.
     */
    @Test
    public void aSubscribersListenOnAnIssueOutsideTheLibraryOrdersItThenReadsIt() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        RadioService service = startService(TextToSpeech.SUCCESS);
        RadioFragment radio = listenToFirstFeedArticle(main);
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertTrue(radio.getOrderHelper() != null);
        assertTrue(AppComponent3.getInstance().getLibraryManager().findItem("mldg2024050300000001").isDownloaded());
        assertTrue(spoken().startsWith("Council approves new harbour bridge."));
        settleUntil(() -> shownTitle(service, radio).equals("Council approves new harbour bridge"));
        assertEquals("Council approves new harbour bridge", shownTitle(service, radio));
        settleUntil(() -> radio.getBinding().radioPlaybackLeft.getText().toString().equals("0:06"));
        assertEquals("0:06", radio.getBinding().radioPlaybackLeft.getText().toString());
    }

    /** A guest's Listen: the service can't open the issue, which the library doesn't hold, and its order is refused. */
    @Test
    public void aGuestsListenIsRefusedByTheOrdersAccessCheck() throws Exception {
        Main main = app.startTab();
        RadioService service = startService(TextToSpeech.SUCCESS);
        listenToFirstFeedArticle(main);
        settleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PlaybackStateCompat.STATE_ERROR, state(service));
        assertEquals(main.getString(com.evsanor.laopinion.android.R.string.dlg_inactive_subscription), ((android.widget.TextView)
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theIssueStartsAgainWhereTheRadioStopped() throws Exception {
        orderedIssue(app.startTab());
        RadioService service = startService(TextToSpeech.SUCCESS);
        open(service, "mldg", "20240503");
        controls(service).onPlay();
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        controls(service).onSkipToNext();
        settleUntil(() -> spoken().startsWith("Market report"));
        controls(service).onStop();

        RadioService again = startService(TextToSpeech.SUCCESS);
        open(again, "mldg", "20240503");
        controls(again).onPlay();
        settleUntil(() -> spoken().startsWith("Market report"));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(again));
    }

    @Test
    public void aFailingEngineHasTheUserInstallItsData() throws Exception {
        Main main = app.startTab();
        LibraryItem item = new LibraryItem();
        item.issueId = "mled20240502";
        RadioService service = startService(TextToSpeech.ERROR);
        // Without an engine nothing opens; the service has the screen check the engine's data.
        RadioFragment radio = listen(main, item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_NONE, state(service));
        // Robolectric's controller doesn't carry session events: the screen is told as its controller tells it.
        radio.getViewModel().serviceConnection.connectionCallback.controllerCallback.onSessionEvent(RadioService.SESSION_CHECK_TTS_INSTALLED, null);
        org.robolectric.shadows.ShadowActivity activity = shadowOf(main);
        settleUntil(() -> activity.peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult install = activity.getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, install.intent.getAction());
        activity.receiveResult(install.intent, android.app.Activity.RESULT_OK, null);
        org.robolectric.shadows.ShadowActivity.IntentForResult check = activity.getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        activity.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The engine still has no data: the screen offers to install it again.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(main.getString(com.evsanor.laopinion.android.R.string.tts_not_installed),
                ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.dismiss();
    }
}
