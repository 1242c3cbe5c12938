package app.feed.views;

import android.view.View;

/** The section header row of the home feed (view types 1, 10 and 12). */
public final class AppContainer extends SectionHeaderViewHolder {
    public static final Companion companion = new Companion();

    public AppContainer(View view) {
        super(view);
    }

    /** Kept for the factory's companion reads; holds nothing. */
    public static final class Companion {
    }
}
