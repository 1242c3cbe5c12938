package twocolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The two-column composite block ThreeArticlesNoImage of the home feed. */
public final class ThreeArticlesNoImageViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public ThreeArticlesNoImageViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
