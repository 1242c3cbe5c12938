package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.radio.v2.service.RadioService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.links.Article;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The radio: an article's listen action opens the radio screen, which connects to the radio's
 * media service; the service reads the issue's articles aloud. Robolectric's media controller
 * doesn't pass transport controls on to a session, so the tests press them on the service's
 * session callback, as the controller hands them there on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** A downloaded issue of the library whose layout holds these article titles. */
    static LibraryItem downloadedIssue(String issueId, String... titles) throws Exception {
        LibraryItem item = new LibraryItem();
        item.issueId = issueId;
        item.cacheDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), issueId);
        item.cacheDir.mkdirs();
        StringBuilder layout = new StringBuilder("<DocumentInfo xmlns=\"http://tempuri.org/\"><Pages><Page Number=\"1\">");
        for (int i = 0; i < titles.length; i++) {
            layout.append("<Article RegionId=\"a").append(i).append("\" Title=\"").append(titles[i]).append("\"/>");
        }
        layout.append("</Page></Pages></DocumentInfo>");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(item.getLayoutFile()))) {
            zip.putNextEntry(new ZipEntry("layout.xml"));
            zip.write(layout.toString().getBytes(StandardCharsets.UTF_8));
        }
        AppComponent3.getInstance().getLibraryManager().addItem(item);
        return item;
    }

    /** The radio service, bound as Android binds it, its engine started with that status. */
    static RadioService startService(int engineStatus) {
        Application context = RuntimeEnvironment.getApplication();
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, RadioService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        TextToSpeech engine = ReflectionHelpers.getField(service, "textToSpeech");
        shadowOf(engine).getOnInitListener().onInit(engineStatus);
        return service;
    }

    /** Opens the radio as an article's listen button does (ArticleActions.open). */
    static RadioFragment listen(Main main, LibraryItem item) throws InterruptedException {
        Article article = new Article();
        article.issue = item.getMetadata();
        RouterFragment router = navigation.MainRouter.fromContext(main);
        actions.ArticleActions.open(router, AppComponent3.getInstance().getServiceManager().getCurrentService(), article);
        settleUntil(() -> router.getTopBaseFragment() instanceof RadioFragment && router.getTopBaseFragment().getView() != null
                && ((RadioFragment) router.getTopBaseFragment()).getViewModel().getMediaController() != null);
        return (RadioFragment) router.getTopBaseFragment();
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

    @Test
    public void listeningReadsTheIssuesArticlesWhichTheControlsMovePauseAndSeek() throws Exception {
        Main main = app.startTab();
        LibraryItem item = downloadedIssue("mled20240501", "Harbour reopens", "Rates hold", "Rain ahead");
        RadioService service = startService(TextToSpeech.SUCCESS);
        RadioFragment radio = listen(main, item);
        open(service, item.getCid(), "20240501");

        controls(service).onPlay();
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertTrue(spoken().startsWith("Harbour reopens."));
        // Playing holds the audio focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf((AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().durationHint);

        controls(service).onSkipToNext();
        settleUntil(() -> spoken().startsWith("Rates hold"));
        controls(service).onSkipToNext();
        settleUntil(() -> spoken().startsWith("Rain ahead"));
        controls(service).onSkipToPrevious();
        settleUntil(() -> spoken().startsWith("Rates hold"));
        // 300 ms on is five characters on: "Rates hold." from its sixth character.
        controls(service).onSeekTo(300L);
        assertEquals(" hold.\n", spoken());

        controls(service).onPause();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(service));
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
    }

    @Test
    public void theIssueStartsAgainWhereTheRadioStoppedAndAnUnknownIssueFails() throws Exception {
        app.startTab();
        downloadedIssue("tide20240502", "Tide tables", "Ferry strike", "Town hall");
        RadioService service = startService(TextToSpeech.SUCCESS);
        open(service, "tide", "20240502");
        controls(service).onPlay();
        settleUntil(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        controls(service).onSkipToNext();
        settleUntil(() -> spoken().startsWith("Ferry strike"));
        controls(service).onStop();

        RadioService again = startService(TextToSpeech.SUCCESS);
        open(again, "tide", "20240502");
        controls(again).onPlay();
        settleUntil(() -> spoken().startsWith("Ferry strike"));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(again));

        // An issue that isn't in the library: the load fails and nothing plays.
        Bundle extras = new Bundle();
        extras.putString(RadioService.EXTRA_ISSUE_DATE, "20240503");
        controls(again).onPrepareFromMediaId("none", extras);
        settleUntil(() -> state(again) == PlaybackStateCompat.STATE_ERROR);
        assertEquals(PlaybackStateCompat.STATE_ERROR, state(again));
    }

    @Test
    public void aFailingEngineHasTheUserInstallItsDataAndAnIssueOutsideTheLibraryIsOrdered() throws Exception {
        Main main = app.startTab();
        LibraryItem item = downloadedIssue("mled20240502", "Harbour reopens");
        RadioService service = startService(TextToSpeech.ERROR);
        RadioFragment radio = listen(main, item);
        app.reading.MediaSessionController.ControllerCallback session = radio.getViewModel().serviceConnection.connectionCallback.controllerCallback;
        // Without an engine nothing opens; the session asks the screen to check the engine's data.
        Bundle extras = new Bundle();
        extras.putString(RadioService.EXTRA_ISSUE_DATE, "20240502");
        controls(service).onPrepareFromMediaId(item.getCid(), extras);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_NONE, state(service));
        session.onSessionEvent(RadioService.SESSION_CHECK_TTS_INSTALLED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity activity = shadowOf(main);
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

        // The service can't read an issue the library doesn't hold: the screen orders it.
        session.onPlaybackStateChanged(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_ERROR, 0L, 1f).build());
        settleUntil(() -> radio.getOrderHelper() != null);
        assertEquals("mled", radio.getOrderHelper().orderState.cid);
    }
}
