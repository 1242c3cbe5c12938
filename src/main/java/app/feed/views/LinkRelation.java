package app.feed.views;

import android.view.View;

/** The plain section header row of the feeds (view type 24). */
public final class LinkRelation extends SectionHeaderViewHolder {
    public static final Companion companion = new Companion();

    public LinkRelation(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
