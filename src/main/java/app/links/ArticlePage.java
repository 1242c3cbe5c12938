package app.links;

import com.evsanor.pressreader.android.core.Service;

import app.issue.LibraryItem;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

/** The library issue an article's page belongs to, which gives the page's preview image. */
public final class ArticlePage {
    public final LibraryItem issueLibraryItem;

    public ArticlePage(LibraryItem issueLibraryItem) {
        this.issueLibraryItem = issueLibraryItem;
    }

    /**
     * The address of the page's image on the image server, fetched off the main thread (asking for
     * an access ticket may block); empty when no image server is configured or the service is
     * unknown.
     */
    public Maybe<String> createPreview(Service service, int pageNumber) {
        if (service == null) {
            return Maybe.empty();
        }
        return Maybe.fromCallable(() -> issueLibraryItem.fetchPageLinks(pageNumber)).subscribeOn(Schedulers.io());
    }
}
