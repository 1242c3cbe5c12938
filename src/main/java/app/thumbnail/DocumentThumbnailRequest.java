package app.thumbnail;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.publications.model.Document;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The cell of a featured document: its title and its cover from the image server (baseUrl
 * followed by the cover's image id) at the cell's size. position is the cell's row.
 */
public final class DocumentThumbnailRequest extends ContentItem {
    public final Document document;

    public DocumentThumbnailRequest(CompositeDisposable subscription, String baseUrl, int width, int height, Document document, int position) {
        super(document, subscription, baseUrl, width, height, false, false, false, null, 480);
        this.document = document;
    }

    @Override
    public void bindView(Context context, ThumbnailView view, boolean opened) {
        view.titleView.setText(document == null ? null : document.title);
        view.dateView.setText(null);
        String imageId = document == null || document.thumbnail == null ? null : document.thumbnail.imageId;
        if (imageId == null) {
            view.thumbnail.setImageDrawable(null);
            return;
        }
        String url = baseUrl + imageId + String.format(Locale.US, "?width=%d&height=%d", width, height);
        Glide.with(context).load(url).override(width, height).into(view.thumbnail);
    }
}
