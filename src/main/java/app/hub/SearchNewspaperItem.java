package app.hub;

import app.catalog.Publication;
import app.actions.ArticleActions;
import app.di.AppComponent3;
import app.thumbnail.ContentItem;
import gifts.GiftRepository;

/**
 * A publication cell of the search results. The thumbnail comes from the image server of the
 * current configuration; query is the search text the publication was found with.
 */
public final class SearchNewspaperItem extends ContentItem {
    public SearchNewspaperItem(Publication publication, io.reactivex.disposables.CompositeDisposable subscription, String query,
            int width, int height) {
        super(publication, subscription, imageBaseUrl(), width, height, false, false, false, null, 480);
    }

    /** Opens the title's screen over the search, as the home feed opens a title. */
    @Override
    public void onClick(android.content.Context context, android.view.View view, boolean fromControlPanel) {
        AppComponent3.getInstance().getArticleActions().openTitle(ArticleActions.getDialogRouter(context), ((Publication) item).cid, null);
    }

    private static String imageBaseUrl() {
        GiftRepository configuration = GiftRepository.current().getValue();
        String url = configuration != null ? configuration.imageServerDownloadUrl : null;
        return url != null ? url : "";
    }
}
