package app.ui.sections;

import android.content.Context;
import android.view.View;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import app.core.ServiceConfig;
import app.thumbnail.ContentItem;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A catalogue section's cell over one publication, listed with a fixed filter mode; subclasses
 * may bind any cell view through bindView(Context, View, boolean).
 */
public class CatalogSectionView extends ContentItem {
    public CatalogSectionView(ServiceConfig item, CompositeDisposable subscription, String baseUrl, int width, int height,
            NewspaperFilter.Mode mode) {
        super(item, subscription, baseUrl, width, height, false, false, false, mode, 0);
    }

    @Override
    public void bindView(Context context, ThumbnailView view, boolean opened) {
        bindView(context, (View) view, opened);
    }

    /** Writes the title, the date and the thumbnail into the cell's ThumbnailView. */
    public void bindView(Context context, View view, boolean opened) {
        super.bindView(context, (ThumbnailView) view, opened);
    }
}
