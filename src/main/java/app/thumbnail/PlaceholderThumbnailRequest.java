package app.thumbnail;

import android.content.Context;

import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import io.reactivex.disposables.CompositeDisposable;

/** The cell a featured row shows while its content loads: an empty thumbnail without text. */
public final class PlaceholderThumbnailRequest extends ContentItem {
    public PlaceholderThumbnailRequest(CompositeDisposable subscription, String baseUrl, int width, int height) {
        super(null, subscription, baseUrl, width, height, false, false, false, null, 480);
    }

    @Override
    public void bindView(Context context, ThumbnailView view, boolean opened) {
        view.titleView.setText(null);
        view.dateView.setText(null);
        view.thumbnail.setImageDrawable(null);
    }
}
