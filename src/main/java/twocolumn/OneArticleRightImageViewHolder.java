package twocolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The two-column composite block OneArticleRightImage of the home feed. */
public final class OneArticleRightImageViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public OneArticleRightImageViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
