package observers;

import app.links.Article;
import articles.ArticleLoader;
import io.reactivex.functions.Consumer;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * A result handed on, picked by kind: 9 keeps a loaded translation (the target is its language)
 * among the loaded translations; 13 a purchase from the article details (the target) was not
 * completed, so its buttons show the paywall again.
 */
public final class ArticleCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ArticleCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 9) {
            ArticleLoader.TRANSLATIONS.add(new ArticleLoader.CachedTranslation((String) target, (Article) value));
        } else {
            ((ArticleDetailsView) target).updateButtonVisibility();
        }
    }
}
