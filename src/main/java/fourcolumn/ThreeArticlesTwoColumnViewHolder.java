package fourcolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The four-column composite block ThreeArticlesTwoColumn of the home feed. */
public final class ThreeArticlesTwoColumnViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public ThreeArticlesTwoColumnViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
