package analytics;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.evsanor.pressreader.android.oem.StartedApp;

import analytics2.AnalyticsEvents;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import config.AppConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The KYM reports: downloads and pages read go to the backend's tracking URL while KYM is on. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventListenerTest {
    @Rule public final StartedApp app = new StartedApp();

    private final AppConfig config = AppComponent3.getInstance().getConfig();

    @After
    public void kymOff() {
        config.kym.enabled = false;
    }

    private static AnalyticsEvents kym() {
        for (AnalyticsEvents tracker : AppComponent3.getInstance().analyticsTracker.trackers) {
            if (tracker instanceof AnalyticsEventListener) {
                return tracker;
            }
        }
        throw new AssertionError("no KYM tracker");
    }

    private static LibraryItem issue(String issueId, int page) {
        LibraryItem item = new LibraryItem();
        item.issueId = issueId;
        item.currentPage = page;
        return item;
    }

    @Test
    public void downloadsAndPagesReadReachTheBackend() throws InterruptedException {
        app.startTab();
        config.kym.enabled = true;
        kym().trackIssueNoop(issue("mldg2024050200000001", 0));
        kym().trackReplicaPage(issue("hrbr2024050300000001", 7));

        List<String> received = app.backend.kymEvents;
        StartedApp.settleUntil(() -> received.size() == 2);
        assertEquals(Set.of("download mldg2024050200000001 null", "read hrbr2024050300000001 7"), new HashSet<>(received));
    }

    @Test
    public void nothingIsKeptWhileKymIsOffNorForAnUnknownIssue() throws InterruptedException {
        app.startTab();
        kym().trackIssueNoop(issue("mldg2024050200000001", 0));
        config.kym.enabled = true;
        kym().trackIssueNoop(issue("nosuchissue2024050101", 0));
        kym().trackReplicaPage(issue("ctwk2024042900000001", 2));

        List<String> received = app.backend.kymEvents;
        StartedApp.settleUntil(() -> !received.isEmpty());
        Thread.sleep(300);
        assertEquals(List.of("read ctwk2024042900000001 2"), received);
    }
}
