package app.thumbnail;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import app.callbacks2.ReaderActivity;
import app.catalog.Publication;
import io.reactivex.disposables.CompositeDisposable;
import reader.open.NewspaperOpenHelper;

/**
 * The model of one catalogue thumbnail cell (a publication or a book): fills a ThumbnailView and
 * opens the publication's issue on a click. Subclasses change the click.
 */
public class ContentItem {
    public final Object item;
    public final String baseUrl;
    public final int width;
    public final int height;

    /**
     * The Kotlin-style constructor: defaults holds the default-argument bits; bits 5 to 8 leave
     * loading, selected, showAll and mode at their defaults (false, false, false, null), which this
     * cell does not draw.
     */
    public ContentItem(Object item, CompositeDisposable subscription, String baseUrl, int width, int height,
            boolean loading, boolean selected, boolean showAll, NewspaperFilter.Mode mode, int defaults) {
        this.item = item;
        this.baseUrl = baseUrl;
        this.width = width;
        this.height = height;
    }

    /** Opens the publication's issue; needs the app's reader activity as context. */
    public void onClick(Context context, View view, boolean fromControlPanel) {
        if (item instanceof Publication && context instanceof ReaderActivity) {
            Publication publication = (Publication) item;
            NewspaperOpenHelper.openIssue((ReaderActivity) context, publication.cid, publication.issueDate);
        }
    }

    /** The book repository of a book cell; null for others. */
    public Object getActions() {
        return null;
    }

    /** The book license manager of a book cell; null for others. */
    public Object getDataSource() {
        return null;
    }

    /**
     * Writes the title, the date and the thumbnail: a book's cover, a publication's image or else
     * the image server address (baseUrl) followed by its cid.
     */
    public void bindView(Context context, ThumbnailView view, boolean opened) {
        String imageUrl;
        if (item instanceof Book) {
            Book book = (Book) item;
            view.titleView.setText(book.title);
            view.dateView.setText(null);
            imageUrl = book.previewUrl;
        } else {
            Publication publication = (Publication) item;
            view.titleView.setText(publication.title);
            view.dateView.setText(publication.issueDate == null ? null
                    : DateFormat.getMediumDateFormat(context).format(publication.issueDate));
            imageUrl = publication.imageUrl != null ? publication.imageUrl : baseUrl + publication.cid;
        }
        Glide.with(context).load(imageUrl).override(width, height).into(view.thumbnail);
    }
}
