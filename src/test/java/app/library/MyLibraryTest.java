package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent3;
import downloads.DownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The My Library tab of the bottom bar: the downloaded issues of the library (get-library). */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void anEmptyLibraryShowsItsPlaceholder() throws InterruptedException {
        Main main = app.startTab();
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> shown(main, R.id.downloads_placeholder));
        assertEquals("No downloaded issues yet", ((TextView) main.findViewById(R.id.downloads_placeholder)).getText().toString());
    }

    /** Two titles set for delivery: their issues (three and two in the data set) are the library's rows. */
    @Test
    public void theLibraryListsTheIssuesOfTheTitlesSetForDelivery() throws InterruptedException {
        Main main = app.startTab();
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        List<String> set = new ArrayList<>();
        for (String cid : new String[] {"mledger", "harbour"}) {
            DownloadManager.download(cid, false, false, false, service, new DownloadManager.Listener() {
                public void onMessage(String message) {
                }

                public void onComplete() {
                    set.add(cid);
                }
            });
        }
        StartedApp.settleUntil(() -> set.size() == 2);
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> shown(main, R.id.downloads_recycler_view) && rows(main).size() == 5);
        List<String> rows = rows(main);
        assertEquals(5, rows.size());
        assertTrue(rows.toString(), rows.contains("The Morning Ledger"));
        assertTrue(rows.toString(), rows.contains("Harbour Times"));
    }

    private static boolean shown(Main main, int id) {
        View view = main.findViewById(id);
        return view != null && view.isShown();
    }

    private static List<String> rows(Main main) {
        RecyclerView list = main.findViewById(R.id.downloads_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }
}
