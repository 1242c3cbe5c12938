package com.evsanor.pressreader.android.publications.model;

/**
 * Whether the publication on screen is a favourite, posted by its view model after each load or
 * toggle.
 */
public class FavoriteStatus {
    public final boolean isFavorite;
    /** Never null; an untitled publication gives "". */
    public final String title;
    /** Every caller passes false. */
    public final boolean showMessage;

    public FavoriteStatus(boolean isFavorite, String title, boolean showMessage) {
        this.isFavorite = isFavorite;
        this.title = title;
        this.showMessage = showMessage;
    }
}
