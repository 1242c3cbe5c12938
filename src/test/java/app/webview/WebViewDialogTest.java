/*
 * Calls WebViewDialog's inner JsBridge directly, as the dialog's page would. The dialog is built
 * over the started Main, with null as its second argument and the current service. One test sends
 * a page-set update and then a share, and checks that the share starts a chooser wrapping the
 * shared text. The other sends web addresses and checks that each one asks for confirmation first.
 * Declining starts nothing; accepting starts a view intent for that address. The assertions read
 * the activities Robolectric records on Main's shadow.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The in-reader web dialog's jwindow bridge: the commands its page sends. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void thePagesShareGoesToTheShareSheetAndAPageSetUpdateNeedsNoHost() throws InterruptedException {
        Main main = app.startTab();
        WebViewDialog dialog = new WebViewDialog(main, null, AppComponent3.getInstance().getServiceManager().getCurrentService());
        // JsBridge is an inner class, so it is created through the dialog instance it belongs to.
        WebViewDialog.JsBridge bridge = dialog.new JsBridge();

        // A dialog shown without a host (as the search's is until it sets one) takes the update.
        bridge.call("cmd=pagesetupdated");

        bridge.share("token", "Ten cafes worth the walk");
        // The started activity is a chooser, so the share intent carrying the text is nested under
        // EXTRA_INTENT.
        Intent shared = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ten cafes worth the walk", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAddressFromThePageOpensInTheBrowserOnlyOnceTheReaderConfirms() throws InterruptedException {
        Main main = app.startTab();
        WebViewDialog dialog = new WebViewDialog(main, null, AppComponent3.getInstance().getServiceManager().getCurrentService());
        WebViewDialog.JsBridge bridge = dialog.new JsBridge();

        bridge.call("https://example.com/harbour");
        // The confirmation is posted to the main looper, so the looper has to idle before the
        // latest dialog can be read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog declined = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open https://example.com/harbour in your browser?", ((TextView) declined.findViewById(android.R.id.message)).getText().toString());
        // Declining with the negative button starts nothing, which the null check after the next
        // idle confirms.
        declined.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        bridge.call("https://example.com/ferry");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts an ACTION_VIEW intent whose data is exactly the address the
        // page sent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/ferry", opened.getDataString());
    }
}
