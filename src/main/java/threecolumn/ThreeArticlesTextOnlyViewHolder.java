package threecolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The three-column composite block ThreeArticlesTextOnly of the home feed. */
public final class ThreeArticlesTextOnlyViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public ThreeArticlesTextOnlyViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
