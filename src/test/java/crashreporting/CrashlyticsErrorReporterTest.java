/*
 * Checks that throwables given to the app's error reporter reach Crashlytics, by reading
 * Robolectric's ShadowLog entries under the FirebaseCrashlytics tag. One test reports two
 * exceptions directly and matches them by identity with the last two entries. The other starts a
 * tab and scans every entry for a NumberFormatException.
 */
package crashreporting;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import app.di.AppComponent3;

import com.evsanor.pressreader.android.oem.StartedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Crash reporting: the errors the app reports are recorded through Crashlytics. */
@RunWith(RobolectricTestRunner.class)
public class CrashlyticsErrorReporterTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void errorsTheAppReportsAreRecordedByCrashlytics() {
        // Two distinct exception objects of different types, so the identity checks below can tell
        // which entry holds which and in what order.
        IllegalStateException first = new IllegalStateException("first");
        IllegalArgumentException second = new IllegalArgumentException("second");
        AppComponent3.getInstance().errorReporter.report(first);
        AppComponent3.getInstance().errorReporter.report(second);

        List<ShadowLog.LogItem> recorded = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        // Only the last two entries are checked, because the started app may already have logged
        // under this tag before these reports.
        assertSame(first, recorded.get(recorded.size() - 2).throwable);
        assertSame(second, recorded.get(recorded.size() - 1).throwable);
    }

    /** A new device's registration answer has no account number: the error the app reports (Logger2.report) is recorded too. */
    @Test
    public void anErrorTheAppReportsReachesCrashlytics() throws InterruptedException {
        app.startTab();
        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            // The flag is ORed over every entry, so a match anywhere in the log is enough.
            recorded |= item.throwable instanceof NumberFormatException;
        }
        assertTrue(recorded);
    }
}
