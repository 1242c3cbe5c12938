/*
 * SAX end-text listener that stores the integer text of the LayoutVersion element on the item, and
 * deletes the downloaded layout and index files when its changed flag is set and the version
 * differs.
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class LayoutVersionListener implements EndTextElementListener {
    public final LibraryItemDownloader library;
    public final boolean changed;

    @Override
    public final void end(String body) {
        final int currentVersion = library.item.layoutVersion;
        // Non-numeric text throws NumberFormatException out of the listener before any comparison.
        library.item.layoutVersion = Integer.parseInt(body);
        if (changed && currentVersion != library.item.layoutVersion) {
            library.deleteFiles();
        }
    }

    public LayoutVersionListener(final LibraryItemDownloader library2) {
        this.library = library2;
        this.changed = false;
    }
}
