package app.hub;

import android.content.Context;
import android.view.View;

import app.catalog.Publication;
import app.di.AppComponent3;
import app.thumbnail.ContentItem;

public final class LocalStoreItem extends ContentItem {
    public LocalStoreItem(Publication publication, io.reactivex.disposables.CompositeDisposable subscription, String str, int i, int i2) {
        super(publication, subscription, str, i, i2, false, false, false, null, 480);
    }

    @Override
    public final void onClick(Context context, View view, boolean z) {
        super.onClick(context, view, z);
        // Runs after the default open, so local-store mode is left only once the publication click
        // has been handled.
        AppComponent3.getInstance().localStoreState.setActive(false);
    }
}
