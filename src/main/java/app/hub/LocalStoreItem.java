/*
 * Publication thumbnail cell for the local store. After the usual click handling, it turns off the
 * app-wide local store active flag.
 */
package app.hub;

import android.content.Context;
import android.view.View;

import app.catalog.Publication;
import app.di.AppComponent3;
import app.thumbnail.ContentItem;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

public final class LocalStoreItem extends ContentItem {
    public LocalStoreItem(Publication publication, io.reactivex.disposables.CompositeDisposable subscription, String str, int i, int i2) {
        // The short form passes false for the three state flags and no filter mode.
        super(publication, subscription, str, i, i2, false, false, false, null, 480);
    }

    /** A local store cell drawn with the list's loading, selection and show-all state and its filter mode. */
    public LocalStoreItem(Publication publication, io.reactivex.disposables.CompositeDisposable subscription, String baseUrl,
            int width, int height, boolean loading, boolean selected, boolean showAll, NewspaperFilter.Mode mode) {
        super(publication, subscription, baseUrl, width, height, loading, selected, showAll, mode, 0);
    }

    @Override
    public final void onClick(Context context, View view, boolean z) {
        // The parent handles the tap first. The active flag is cleared only after that call
        // returns, and not at all if it throws.
        super.onClick(context, view, z);
        AppComponent3.getInstance().localStoreState.setActive(false);
    }
}
