package app.feed.views;

import android.view.View;

/** An article card of the search results on phones. */
public final class PhoneArticleViewHolder extends ArticleCardHolder {
    public static final Companion companion = new Companion();

    public PhoneArticleViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
