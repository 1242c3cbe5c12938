/*
 * Clears cached files in stages. It deletes the whole cache directory, then removes entries older
 * than seven days from the temp folder, runs CacheCleaner.cleanUp, and prunes the store_thumbnail
 * folder the same way.
 */
package app.core;

import java.util.Calendar;

import app.json.CacheCleaner;

public final class CacheCleanupTask extends TaskRunner.ExecutableTask {

    @Override
    public final void run() {

        kotlin.io.FilesKt.deleteRecursively(StorageUtils.getCacheDir());

        try {
            Calendar calendar = Calendar.getInstance();
            // Field 5 is Calendar.DATE, so the cutoff is this moment seven days ago. Each later
            // step has its own try, so one failure does not skip the others.
            calendar.add(5, -7);
            CacheCleaner.deleteOlderThan(StorageUtils.getCacheSubDir("temp"), calendar.getTimeInMillis());
        }
        catch (Exception | Error error) {
            timber.log.Timber.e(error);
        }

        try {
            CacheCleaner.cleanUp();
        } catch (Exception | Error err) {
            timber.log.Timber.e(err);
        }

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.add(5, -7);
            CacheCleaner.deleteOlderThan(StorageUtils.getCacheSubDir("store_thumbnail"), calendar.getTimeInMillis());
        }
        catch (Exception | Error err) {
            timber.log.Timber.e(err);
        }
    }
}
