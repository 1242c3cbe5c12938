package twocolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The two-column composite block ThreeArticles of the home feed. */
public final class ThreeArticlesViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public ThreeArticlesViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
