package app.feed.views;

import android.view.View;

/** An inverted article card of the home feed, text above the image (view type 105). */
public final class SearchPagerAdapter extends ArticleCardHolder {
    public static final int defaultValue = 0;

    public SearchPagerAdapter(View view) {
        super(view);
    }
}
