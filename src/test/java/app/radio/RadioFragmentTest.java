package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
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

/** The radio: an article's listen action reads its issue aloud through the radio's media service. */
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

    /** Opens the radio as an article's listen button does, with the radio service bound as Android binds it. */
    static RadioFragment listen(Main main, LibraryItem item) throws InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, RadioService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
                Article article = new Article();
        article.issue = item.getMetadata();
        RouterFragment router = navigation.MainRouter.fromContext(main);
        actions.ArticleActions.open(router, AppComponent3.getInstance().getServiceManager().getCurrentService(), article);
        settleUntil(() -> router.getTopBaseFragment() instanceof RadioFragment && router.getTopBaseFragment().getView() != null
                && ((RadioFragment) router.getTopBaseFragment()).getViewModel().getMediaController() != null);
        return (RadioFragment) router.getTopBaseFragment();
    }

    static int state(RadioFragment radio) {
        return radio.getViewModel().serviceConnection.playbackState.getValue().getState();
    }

    static String spoken() {
        String text = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        return text != null ? text : "";
    }

    @Test
    public void playReadsTheIssuesArticlesAndTheButtonsMoveAndPause() throws Exception {
        Main main = app.startTab();
        LibraryItem item = downloadedIssue("mled20240501", "Harbour reopens", "Rates hold", "Rain ahead");
        RadioFragment radio = listen(main, item);
        settleUntil(() -> state(radio) == PlaybackStateCompat.STATE_PAUSED);

        radio.getBinding().playbackControlPlay.performClick();
        settleUntil(() -> state(radio) == PlaybackStateCompat.STATE_PLAYING);
        assertTrue(spoken().startsWith("Harbour reopens."));
        assertEquals(RadioViewState.START, radio.getViewModel().playbackState.getValue());

        radio.getBinding().playbackControlNext.performClick();
        settleUntil(() -> spoken().startsWith("Rates hold"));
        radio.getBinding().playbackControlNext.performClick();
        settleUntil(() -> spoken().startsWith("Rain ahead"));
        radio.getBinding().playbackControlPrev.performClick();
        settleUntil(() -> spoken().startsWith("Rates hold"));

        radio.getBinding().playbackControlPlay.performClick();
        settleUntil(() -> state(radio) == PlaybackStateCompat.STATE_PAUSED);
        assertEquals(RadioViewState.STOP, radio.getViewModel().playbackState.getValue());
    }
}
