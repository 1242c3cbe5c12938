/*
 * Routes a switch's checked-state change by classId. With 0, owner is a NewsDigestFragment, and
 * the new state requests the PROMO digest option through its view model. With any other value,
 * owner is an OrderFragment, and the state is dispatched as an OrderAction.ToggleChanged.
 */
package app.account;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.order.OrderAction;
import app.order.OrderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedPromoListener implements CompoundButton.OnCheckedChangeListener {
    public final Fragment owner;
    /**
     * owner must match this value, because each branch casts it without checking.
     */
    public final int classId;

    @Override
    public final void onCheckedChanged(
            CompoundButton buttonView, final boolean isChecked) {
        switch(classId) {
            case 0:
                final NewsDigestFragment digestFragment = (NewsDigestFragment) this.owner;
                NewsDigestFragment.Companion companion = NewsDigestFragment.companion;
                Intrinsics.checkNotNullParameter(digestFragment, "this$0");
                NewsDigestViewModel.Option option = NewsDigestViewModel.Option.PROMO;
                digestFragment.getViewModel().requestDigest(option, isChecked);
                break;
            default:
                OrderFragment orderFragment = (OrderFragment) this.owner;
                int i = OrderFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                // While the fragment's updatingViews flag is set, no action is dispatched, so
                // state changes made during that window never reach the fragment's action flow.
                if (!orderFragment.updatingViews) {
                    orderFragment.dispatchAction(new OrderAction.ToggleChanged(isChecked));
                }
                return;
        }

    }

    public CheckedPromoListener(Fragment fragment, int classId) {
        super();
        this.classId = classId;
        this.owner = fragment;
    }
}
