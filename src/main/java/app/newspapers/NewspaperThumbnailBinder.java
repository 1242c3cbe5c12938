package app.newspapers;

import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

/** Sets up a hub thumbnail cell for a newspaper, undoing what a book cell set on it. */
public final class NewspaperThumbnailBinder {
    private NewspaperThumbnailBinder() {
    }

    public static void configure(ThumbnailView view, HubItem.Newspaper newspaper) {
        view.setShowTitle(true);
        view.setShowDate(true);
        view.setShowDownload(true);
        view.setShowAuthor(false);
        view.setFakeThumbnailBackground(0);
        view.setFakeThumbnailName(false);
        view.setFakeThumbnailAuthor(false);
        view.setThumbnailFitXy(false);
    }
}
