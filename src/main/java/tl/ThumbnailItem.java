package tl;

import app.thumbnail.ContentItem;
import io.reactivex.disposables.CompositeDisposable;

/** A thumbnail cell's model whose state (download progress, opened) changes while shown. */
public class ThumbnailItem extends ContentItem {
    public ThumbnailItem(Object item, CompositeDisposable subscription, String baseUrl, int width, int height) {
        super(item, subscription, baseUrl, width, height, false, false, false, null, 0);
    }
}
