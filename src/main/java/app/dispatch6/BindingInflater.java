/*
 * Inflates the subscriptions screen layout into a MySubscriptionsBinding, attaching it to the
 * given parent only when the boolean argument is true, and checks that each required child view
 * exists. One stateless shared INSTANCE serves as the three-argument function (inflater, parent,
 * attach flag) that MySubscriptionsFragment returns from getBindingInflater. The views are looked
 * up in a fixed order. The first one not found stops the chain, and a NullPointerException names
 * its resource.
 */
package app.dispatch6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsActionView;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsBlockView;
import com.evsanor.pressreader.android.view.LoadingStatusView;

import databinding.MySubscriptionsBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Subclassing the Kotlin Lambda base lets this object be passed anywhere a Function3 taking an
 * inflater, a parent and an attach flag is expected.
 */
public final class BindingInflater extends kotlin.jvm.internal.Lambda<MySubscriptionsBinding> implements Function3<LayoutInflater, ViewGroup, Boolean, MySubscriptionsBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // The arity of 3 matches the three parameters of Function3.invoke.
        super(3);
    }

    @Override
    public final MySubscriptionsBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // Unboxing happens before any inflation, so a null Boolean fails here with a
        // NullPointerException.
        boolean booleanValue = bool.booleanValue();
        // Passing the parent with attachToRoot false gives the root layout params from the parent
        // without adding it; adding is done explicitly below only when requested.
        View inflate = layoutInflater.inflate(R.layout.my_subscriptions, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // Tracks the view being looked up so a missing one can be reported
        int missingId = R.id.collections_list;
        // This view is not passed to the binding constructor; the lookup only requires that it
        // exists.
        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.collections_list);
        if (nestedScrollView != null) {
            // Each step sets missingId before its lookup, so a fall-through leaves it on the first
            // view not found. For example, if data_container exists but data_status_view does not,
            // the exception names data_status_view.
            missingId = R.id.data_container;
            LinearLayout dataContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.data_container);
            if (dataContainer != null) {
                missingId = R.id.data_status_view;
                LoadingStatusView loadingStatusView = (LoadingStatusView) ViewBindings.findChildViewById(inflate, R.id.data_status_view);
                if (loadingStatusView != null) {
                    missingId = R.id.no_subscriptions_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.no_subscriptions_text);
                    if (textView != null) {
                        missingId = R.id.sign_in_action_view;
                        SettingsActionView settingsActionView = (SettingsActionView) ViewBindings.findChildViewById(inflate, R.id.sign_in_action_view);
                        if (settingsActionView != null) {
                            missingId = R.id.sign_in_block;
                            SettingsBlockView settingsBlockView = (SettingsBlockView) ViewBindings.findChildViewById(inflate, R.id.sign_in_block);
                            if (settingsBlockView != null) {
                                missingId = R.id.subscription_list_layout;
                                LinearLayout subscriptionListLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.subscription_list_layout);
                                if (subscriptionListLayout != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                    if (toolbar != null) {
                                        // The root must be a CoordinatorLayout; any other root
                                        // type makes this cast throw a ClassCastException.
                                        return new MySubscriptionsBinding((CoordinatorLayout) inflate, dataContainer, loadingStatusView, textView, settingsActionView, settingsBlockView, subscriptionListLayout, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name for the
        // error message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
