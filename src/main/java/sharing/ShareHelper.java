package sharing;

import android.app.Activity;

import app.links.Article;
import app.links.Issue;
import article.ArticleSection;
import io.reactivex.functions.Consumer;

/** Puts together the text that shares an article or a passage of it. */
public final class ShareHelper {
    private ShareHelper() {
    }

    /** The share of an article (or of a passage of it) from the given issue, for the activity. */
    public static Prepared prepare(Activity activity, Article article, Issue issue, String link, ArticleSection section, ShareOptions options) {
        return new Prepared(article.getTitle());
    }

    /** A prepared share: hands its text to whoever shares it. */
    public static final class Prepared {
        public final String text;

        Prepared(String text) {
            this.text = text;
        }

        public void subscribeSuccess(Consumer consumer) {
            try {
                consumer.accept(text);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
