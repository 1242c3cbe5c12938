package app.feed.views;

import android.view.View;

/** A small article card of the home feed (view type 102). */
public final class SmallArticleViewHolder extends ArticleCardHolder {
    public static final int defaultValue = 0;

    public SmallArticleViewHolder(View view) {
        super(view);
    }
}
