package twocolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The two-column composite block OneArticle of the home feed. */
public final class OneArticleViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public OneArticleViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
