package images;

import java.io.File;

import app.issue.LibraryItem;

/** Deletes the page images cached for a library item (the ".KEY_..." files of its thumbnail folder). */
public final class ImageCleaner {
    private ImageCleaner() {
    }

    public static void clean(LibraryItem item) {
        File[] files = item.getSubDir("thumbnail").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith("." + item.getIssueKey())) {
                file.delete();
            }
        }
    }
}
