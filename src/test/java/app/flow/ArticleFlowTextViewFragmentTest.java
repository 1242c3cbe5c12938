/*
 * Robolectric test that opens the article text view for a library item added by hand, taps the
 * translate tool, and checks that a dialog shows while the screen stays on top.
 */
package app.flow;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;
import app.issue.LibraryItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The text view of an issue's articles: its toolbar's translation picker. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFlowTextViewFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void theTranslateButtonOffersTheLanguagesAndLeavesTheScreenOpen() throws InterruptedException {
        Main main = app.startTab();
        // The item's issueHandle matches the my_library_item_id argument below, so the screen
        // finds this item.
        LibraryItem item = new LibraryItem();
        item.issueId = "gdns2024040100000001";
        item.issueHandle = 41;
        item.serviceName = AppComponent3.getInstance().getServiceManager().getCurrentService().getName();
        AppComponent3.getInstance().getLibraryManager().addItem(item);
        ArticleFlowTextViewFragment flow = new ArticleFlowTextViewFragment();
        flow.getArgs().putLong("my_library_item_id", 41);
        main.routerFragment.openFragment(flow);
        settleUntil(() -> flow.getView() != null);

        flow.requireView().findViewById(R.id.tools_translate).performClick();
        // Idling the main looper runs the posted work, so the dialog exists by the time it is
        // checked, without polling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The picker is a dialog over the screen; the screen itself stays the router's top
        // fragment.
        assertEquals(flow, main.routerFragment.getTopBaseFragment());
    }
}
