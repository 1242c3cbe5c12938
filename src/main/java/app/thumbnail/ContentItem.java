package app.thumbnail;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import app.actions.ArticleActions;
import app.callbacks2.ReaderActivity;
import app.catalog.Publication;
import app.di.AppComponent3;
import io.reactivex.disposables.CompositeDisposable;
import reader.open.NewspaperOpenHelper;
import resources.ImageApi;

import java.text.SimpleDateFormat;
import java.util.Locale;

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

    /**
     * Opens the publication's issue when the library holds it (in the app's reader activity), else
     * the title's page over the screen, as a found title's tap does.
     */
    public void onClick(Context context, View view, boolean fromControlPanel) {
        if (item instanceof Publication) {
            Publication publication = (Publication) item;
            if (context instanceof ReaderActivity && AppComponent3.getInstance().getLibrary().findItem(publication.cid, publication.issueDate) != null) {
                NewspaperOpenHelper.openIssue((ReaderActivity) context, publication.cid, publication.issueDate);
            } else {
                AppComponent3.getInstance().getArticleActions().openTitle(ArticleActions.getDialogRouter(context), publication.cid, null);
            }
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
     * its issue's cover from the image server.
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
            imageUrl = publication.imageUrl != null ? publication.imageUrl : coverUrl(publication);
        }
        Glide.with(context).load(imageUrl).override(width, height).into(view.thumbnail);
    }

    /**
     * The first page of the publication's issue on the image server, at the cell's size, as a
     * library issue asks the server for a page (ImageApi); null while the server is unknown.
     */
    private String coverUrl(Publication publication) {
        String date = publication.issueDate == null ? "" : new SimpleDateFormat("yyyyMMdd", Locale.US).format(publication.issueDate);
        return new ImageApi().build(new ImageApi.Request() {
            @Override
            public String getToken() {
                return null;
            }

            @Override
            public ImageApi.Params getParams() {
                return new ImageApi.Params(publication.cid, 1, width, date, publication.issueVersion, null, 1, height, null);
            }
        });
    }
}
