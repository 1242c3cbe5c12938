package threecolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The three-column composite block TwoArticlesLeftImage of the home feed. */
public final class TwoArticlesLeftImageViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public TwoArticlesLeftImageViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
