package app.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check for a crash in the last run: a crash marker counts once, and is gone after it. */
@RunWith(RobolectricTestRunner.class)
public class CrashMarkerCheckTest {
    @Rule public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCrashMarkerIsReportedOnceAndNoMarkerIsNoCrash() throws Exception {
        File marker = folder.newFile("crash_marker");
        CrashMarkerCheck check = new CrashMarkerCheck(new CrashReporter(new CrashStateManager(marker)));

        assertTrue(check.call());
        assertFalse(marker.exists());
        assertFalse(check.call());
    }
}
