package com.evsanor.pressreader.android.publications.model;

/**
 * Whether the publication on screen is a favourite, posted by its view model after each load or
 * toggle.
 */
public class FavoriteStatus {
    public FavoriteStatus(boolean isFavorite, String title, boolean showMessage) {
    }

    /** The status of the publication with that cid, as the catalogue has it (not a favourite when the catalogue doesn't know it). */
    public FavoriteStatus(String cid, String title, boolean showMessage) {
        this(isFavoriteInCatalog(cid), title, showMessage);
    }

    private static boolean isFavoriteInCatalog(String cid) {
        app.catalog.Publication publication = cid != null ? app.di.AppComponent3.getInstance().getCatalog().find(null, cid) : null;
        return publication != null && publication.isFavorite();
    }
}
