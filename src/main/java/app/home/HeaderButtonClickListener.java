/*
 * Click listener for CollectionPagerFragment whose behavior is fixed by the action code given at
 * construction. Code 0 navigates to the fragment's router fragment through the app component's
 * navigation controller. Any other value triggers the activity's back press.
 */
package app.home;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.di.AppComponent3;
public final class HeaderButtonClickListener implements View.OnClickListener {
    public final int action;
    public final CollectionPagerFragment owner;

    public HeaderButtonClickListener(CollectionPagerFragment collectionPagerFragment, int i) {
        this.action = i;
        this.owner = collectionPagerFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero action means back; only 0 navigates.
        if (this.action != 0) {
            CollectionPagerFragment collectionPagerFragment = this.owner;
            CollectionPagerFragment.Companion companion = CollectionPagerFragment.Companion;
            ComponentActivity activityAsBase = collectionPagerFragment.getActivityAsBase();
            // With no activity, the click does nothing.
            if (activityAsBase != null) {
                activityAsBase.onBackPressed();
                return;
            }
            return;
        }
        CollectionPagerFragment collectionPagerFragment2 = this.owner;
        CollectionPagerFragment.Companion companion2 = CollectionPagerFragment.Companion;
        AppComponent3.getInstance().getNavigationController().navigate(collectionPagerFragment2.getRouterFragment());
    }
}
