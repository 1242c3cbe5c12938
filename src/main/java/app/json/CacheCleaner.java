package app.json;

import java.io.File;

import app.core.StorageUtils;

/** Prunes old files from the app's cache folders. */
public final class CacheCleaner {
    private CacheCleaner() {}

    /** Deletes the files under dir last modified before time (ms); folders are kept. */
    public static void deleteOlderThan(File dir, long time) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteOlderThan(file, time);
                } else if (file.lastModified() < time) {
                    file.delete();
                }
            }
        }
    }

    /** Deletes the files in the cache folder older than a week. */
    public static void cleanUp() {
        StorageUtils.cleanupOldFiles(StorageUtils.getCacheDir());
    }
}
