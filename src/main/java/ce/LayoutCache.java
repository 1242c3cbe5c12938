package ce;

import java.io.File;

import app.issue.LibraryItem;

/** The parsed layout an issue keeps in memory and its rendered cache files on disk. */
public final class LayoutCache {
    /** Makes sure the issue's cache folder exists before a new layout is parsed into it. */
    public static void prepare(LibraryItem item) {
        item.getCacheDir().mkdirs();
    }

    /** Drops the parsed articles and sections, so they are read again from the new files. */
    public void reset(LibraryItem item) {
        item.articles = null;
        item.sections.clear();
    }

    /** Resets the item and deletes the files in its cache folder. */
    public void deleteCache(LibraryItem item) {
        reset(item);
        deleteContents(item.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
