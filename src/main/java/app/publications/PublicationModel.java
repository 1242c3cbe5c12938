package app.publications;

import android.content.Context;
import android.view.View;

import app.catalog.Publication;

/** A publication shown in a list or as a thumbnail; a click goes to its click handler. */
public final class PublicationModel {
    public final Publication publication;
    public final ClickHandler clickHandler;

    public PublicationModel(Publication publication, ClickHandler clickHandler) {
        this.publication = publication;
        this.clickHandler = clickHandler;
    }

    /** Reports a click (a long click when longClick is set) on the publication's view. */
    public void handleClick(Context context, View view, boolean longClick) {
        if (clickHandler != null) {
            clickHandler.onPublicationClick(context, view, publication, longClick);
        }
    }

    public interface ClickHandler {
        void onPublicationClick(Context context, View view, Publication publication, boolean longClick);
    }
}
