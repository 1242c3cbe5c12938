package ye;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.links.Article;
import app.links.Issue;

/** Opens the system share sheet for an issue, or for an article of it. */
public final class ShareHelper {
    private ShareHelper() {
    }

    /** Shares the link with the article's title when there is an article, otherwise the issue's title. */
    public static void shareIssue(Activity activity, Article article, Issue issue, String link) {
        String title = article != null ? article.getTitle() : issue != null ? issue.getTitle() : null;
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(link)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(link);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
