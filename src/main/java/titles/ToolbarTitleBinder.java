package titles;

import android.widget.TextView;

import app.catalog.Publication;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows a publication's title in a screen's toolbar title view.
 */
public final class ToolbarTitleBinder {
    private ToolbarTitleBinder() {
    }

    /**
     * subscription is the screen's disposables, for loads tied to the view; the plain title
     * needs none.
     */
    public static void bindTitle(CompositeDisposable subscription, Publication publication, TextView view) {
        view.setText(publication.getTitle());
    }
}
