package twocolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The two-column composite block TwoArticlesNoImages of the home feed. */
public final class TwoArticlesNoImagesViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public TwoArticlesNoImagesViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
