package app.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-reader web dialog's jwindow bridge: the commands its page sends. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void thePagesShareGoesToTheShareSheetAndAPageSetUpdateNeedsNoHost() throws InterruptedException {
        Main main = app.startTab();
        WebViewDialog dialog = new WebViewDialog(main, null, AppComponent3.getInstance().getServiceManager().getCurrentService());
        WebViewDialog.JsBridge bridge = dialog.new JsBridge();

        // A dialog shown without a host (as the search's is until it sets one) takes the update.
        bridge.call("cmd=pagesetupdated");

        bridge.share("token", "Ten cafes worth the walk");
        Intent shared = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ten cafes worth the walk", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
