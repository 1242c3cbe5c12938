package share;

import android.app.Activity;
import android.content.Intent;

import analytics2.AnalyticsEvents;
import app.di.AppComponent3;
import app.links.Article;
import app.links.Issue;

/**
 * Shares an article, an issue or a comment as plain text through the system share sheet, and
 * reports article shares to analytics.
 */
public final class ArticleShare {
    private ArticleShare() {
    }

    /**
     * The text already holds everything shared (title, link, quote); the article and issue it
     * comes from may be null.
     */
    public static void share(Activity activity, Article article, Issue issue, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void trackShare(Article article, Issue issue) {
        AppComponent3.getInstance().analyticsTracker.trackShare(AnalyticsEvents.SharedContent.Article,
                article.getTitle(true) != null ? article.getTitle(true).text : "");
    }
}
