/*
 * Holds the views of the my-subscriptions screen, each found elsewhere and passed in, and hands
 * back the coordinator root through getRoot. The constructor only stores references.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.accounts.payment.view.SettingsActionView;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsBlockView;
import com.evsanor.pressreader.android.view.LoadingStatusView;

/** The views of the my-subscriptions screen (layout my_subscriptions); app.dispatch6.BindingInflater builds it. */
public final class MySubscriptionsBinding implements ViewBinding {
    /**
     * This is the view getRoot returns; the other fields are views inside it.
     */
    public final CoordinatorLayout rootView;
    public final LinearLayout dataContainer;
    public final LoadingStatusView loadingStatusView;
    public final TextView noSubscriptionsText;
    public final SettingsActionView signInActionView;
    public final SettingsBlockView signInBlock;
    public final LinearLayout subscriptionListLayout;
    public final Toolbar toolbar;

    /**
     * There is no lookup and no null check, so each field is exactly the reference the caller
     * passed.
     */
    public MySubscriptionsBinding(CoordinatorLayout rootView, LinearLayout dataContainer, LoadingStatusView loadingStatusView,
            TextView noSubscriptionsText, SettingsActionView signInActionView, SettingsBlockView signInBlock,
            LinearLayout subscriptionListLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.dataContainer = dataContainer;
        this.loadingStatusView = loadingStatusView;
        this.noSubscriptionsText = noSubscriptionsText;
        this.signInActionView = signInActionView;
        this.signInBlock = signInBlock;
        this.subscriptionListLayout = subscriptionListLayout;
        this.toolbar = toolbar;
    }

    /**
     * Declared as View, so callers that need the CoordinatorLayout itself must read rootView
     * directly or cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
