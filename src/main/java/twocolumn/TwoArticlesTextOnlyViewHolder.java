package twocolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The two-column composite block TwoArticlesTextOnly of the home feed. */
public final class TwoArticlesTextOnlyViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public TwoArticlesTextOnlyViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
