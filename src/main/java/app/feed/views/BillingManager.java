package app.feed.views;

import android.view.View;

/** The anchor (lead) article card of the home feed (view type 101). */
public final class BillingManager extends ArticleCardHolder {
    public static final int defaultValue = 0;

    public BillingManager(View view) {
        super(view);
    }
}
