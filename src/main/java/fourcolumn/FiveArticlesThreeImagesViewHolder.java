package fourcolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The four-column composite block FiveArticlesThreeImages of the home feed. */
public final class FiveArticlesThreeImagesViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public FiveArticlesThreeImagesViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
