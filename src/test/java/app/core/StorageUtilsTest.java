/*
 * Checks the cache directory helpers, the age-based cleanup of cached files, and the labels of
 * publication periods.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.di.AppComponent3;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void cleanupDeletesOnlyFilesOlderThanAWeek() throws IOException {
        AppComponent3.initialize(RuntimeEnvironment.getApplication());
        File cache = StorageUtils.getCacheSubDir("images");
        // A named subdirectory sits directly under the cache directory.
        assertEquals(StorageUtils.getCacheDir(), cache.getParentFile());
        File nested = new File(cache, "old");
        assertTrue(nested.mkdirs());
        File old = new File(nested, "a.jpg");
        File recent = new File(cache, "b.jpg");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // 8 * 24 * 3,600,000 ms is eight days, past the one-week cutoff; the recent file keeps its
        // creation time.
        old.setLastModified(System.currentTimeMillis() - 8 * 24 * 3_600_000L);

        StorageUtils.cleanupOldFiles(cache);
        assertFalse(old.exists());
        // The cleanup reaches into subdirectories but deletes only files, so the emptied directory
        // stays.
        assertTrue(nested.isDirectory());
        assertTrue(recent.exists());
    }

    @Test
    public void periodsHaveTheirLabelsAndOneOffSharesOne() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Weekly", PublicationPeriod.Companion.fromOrdinal(1).toString(context));
        assertEquals(PublicationPeriod.OneOff.toString(context), PublicationPeriod.Months.toString(context));
        // An ordinal outside the enum gives null rather than an exception.
        assertEquals(null, PublicationPeriod.Companion.fromOrdinal(12));
    }
}
