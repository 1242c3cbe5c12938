package results;

import android.view.View;

import java.util.ArrayList;

import app.core.Resource;
import app.links.Article;
import display.ArticleDisplayOptions;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * The translation the article details asked for (kind 12) arrived: it is shown with the
 * translation notice, remembered as a success for the article and language, and the badge and
 * listener are told.
 */
public final class TranslationSuccessConsumer implements Consumer<Article> {
    public final ArticleDetailsView view;
    public final ArticleDisplayOptions.DisplayMode requested;

    public TranslationSuccessConsumer(ArticleDetailsView view, ArticleDisplayOptions.DisplayMode requested, int kind) {
        this.view = view;
        this.requested = requested;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Article translated) {
        Resource<Boolean> result = new Resource.Success<>(true, false);
        view.cachedResults.put(new Pair<>(view.originalArticle.getId(), requested.language), result);
        view.article = translated;
        view.imageItems = new ArrayList<>(translated.getImages());
        view.flowImageItems = null;
        view.translationDisclaimer.setVisibility(View.VISIBLE);
        view.layoutHeader(view.getImageMaxWidth());
        view.updateHeaderViews();
        view.renderArticleBody();
        view.setTranslationBadge(result);
        if (view.listener != null) {
            view.listener.onTranslationChanged(result, translated);
        }
    }
}
