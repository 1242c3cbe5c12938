/*
 * Back-button handler for the radio screen. If the owning fragment's router holds at least one
 * fragment, it closes the router's dialog. Otherwise it passes the press to the host activity's
 * back handling.
 */
package app.radio;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.evsanor.pressreader.android.core.RouterFragment;

public final class BackClickListener
    implements View.OnClickListener {
    public final RadioFragment $owner;

    public BackClickListener(RadioFragment radioFragment) {
        this.$owner = radioFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.$owner.getRouterFragment() != null) {
            RouterFragment routerFragment = this.$owner.getRouterFragment();
            // A null router counts as zero fragments, which sends the click down the activity
            // path.
            int n = routerFragment == null ? 0 : routerFragment.fragmentCount();
            if (n > 0) {
                routerFragment = this.$owner.getRouterFragment();
                if (routerFragment == null) return;
                routerFragment.closeDialog();
                return;
            }
        }
        // If no activity is attached, the click does nothing.
        ComponentActivity activity = this.$owner.getActivity();
        if (activity == null) return;
        activity.onBackPressed();
    }
}
