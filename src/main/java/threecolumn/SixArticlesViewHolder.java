package threecolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The three-column composite block SixArticles of the home feed. */
public final class SixArticlesViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public SixArticlesViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
