package app.feed.views;

import android.view.View;

/** An article card of the article flow (view type 106). */
public final class FlowArticleViewHolder extends ArticleCardHolder {
    public static final int defaultValue = 0;

    public FlowArticleViewHolder(View view) {
        super(view);
    }
}
