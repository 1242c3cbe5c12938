package threecolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The three-column composite block ThreeArticlesTwoImages of the home feed. */
public final class ThreeArticlesTwoImagesViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public ThreeArticlesTwoImagesViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
