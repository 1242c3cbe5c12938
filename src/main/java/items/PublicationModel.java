package items;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.thumbnail.ContentItem;
import io.reactivex.disposables.CompositeDisposable;

/** A catalogue cell's model as the list rows use it: the thumbnail model plus the filter it was listed under. */
public class PublicationModel extends ContentItem {
    public PublicationModel(Object item, CompositeDisposable subscription, String baseUrl, int width, int height,
            NewspaperFilter.Mode filterMode) {
        super(item, subscription, baseUrl, width, height, false, false, false, filterMode, 0);
    }
}
