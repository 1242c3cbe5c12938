package actions;

import android.app.Activity;
import android.content.Context;

import util.ContextUtils;

/** Helpers of the article screens' actions. */
public final class ArticleActions {
    private ArticleActions() {
    }

    /** The activity a screen's context belongs to, which popups of the screen attach to. */
    public static Activity log(Context context) {
        return ContextUtils.getActivity(context);
    }

    /**
     * Listens to the article: opens the radio (text to speech) over the router's screen on the
     * article's issue, or on the home feed for an article without an issue. Nothing opens without
     * a router. The service is the one the article is read from.
     */
    public static void open(com.evsanor.pressreader.android.core.RouterFragment router,
            com.evsanor.pressreader.android.core.Service service, app.links.Article article) {
        if (router == null) {
            return;
        }
        android.os.Bundle args = new android.os.Bundle();
        app.links.Issue issue = article != null ? article.issue : null;
        if (issue != null && issue.getCid() != null && issue.getDate() != null) {
            args.putString("issue_cid", issue.getCid());
            args.putString("issue_date", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(issue.getDate()));
        }
        app.radio.RadioFragment fragment = new app.radio.RadioFragment();
        fragment.setArguments(args);
        router.openFragment(fragment);
    }
}
