/*
 * Click listener for HomeFragment chosen by an action code. Code 0 navigates to the fragment's
 * router fragment through the navigation controller. Any other value opens the fragment's
 * selection dialog.
 */
package app.home;

import android.view.View;

import app.di.AppComponent3;
import base.BaseFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment owner;

    public NavigationClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.owner = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero action opens the dialog; only 0 navigates.
        if (this.action != 0) {
            HomeFragment homeFragment = this.owner;
            HomeFragment.Companion companion = HomeFragment.Companion;
            homeFragment.showSelectionDialog();
            return;
        }
        // Assigning the owner to BaseFragment requires HomeFragment to extend it.
        BaseFragment baseFragment = this.owner;
        HomeFragment.Companion companion2 = HomeFragment.Companion;
        AppComponent3.getInstance().getNavigationController().navigate(baseFragment.getRouterFragment());
    }
}
