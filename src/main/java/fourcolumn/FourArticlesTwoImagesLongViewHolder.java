package fourcolumn;

import android.view.View;

import app.feed.views.CompositeArticlesViewHolder;

/** The four-column composite block FourArticlesTwoImagesLong of the home feed. */
public final class FourArticlesTwoImagesLongViewHolder extends CompositeArticlesViewHolder {
    public static final Companion companion = new Companion();

    public FourArticlesTwoImagesLongViewHolder(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
