/*
 * HomeFeedAdapter.ViewListener that passes each view given to onViewBound to
 * HomeFragment.showSortMenu.
 */
package app.home;

import android.view.View;

import app.home.feed.HomeFeedAdapter;

public final class ItemViewClickListener implements HomeFeedAdapter.ViewListener {
    public final HomeFragment owner;

    public ItemViewClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onViewBound(View view) {
        HomeFragment homeFragment = this.owner;
        HomeFragment.Companion companion = HomeFragment.Companion;
        homeFragment.showSortMenu(view);
    }
}
