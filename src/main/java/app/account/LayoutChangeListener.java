/*
 * One layout-change listener for two fragments, picked by the action id. Id 0 lets the
 * authorization fragment react to every layout pass. Any other id reports a flow router fragment's
 * new size to its view model's size observer, but only when the size actually changed and both
 * dimensions are positive.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsanor.pressreader.android.flow.base.FlowRouterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final /* synthetic */ int actionId;
    public final /* synthetic */ Fragment fragment;
    public LayoutChangeListener(Fragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.actionId) {
            case 0:
                final AuthorizationFragment this$0 = (AuthorizationFragment) this.fragment;
                AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                // This branch fires on every layout change, including ones where the size stays
                // the same.
                this$0.onLayoutChanged();
                return;
            default:
                FlowRouterFragment flowRouterFragment = (FlowRouterFragment) this.fragment;
                int routerInit = FlowRouterFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(flowRouterFragment, "this$0");
                // Both sides are negated sizes, so this compares old and new height and width; a
                // move without a resize is ignored.
                if (top - bottom == oldTop - oldBottom && left - right == oldLeft - oldRight) {
                    return;
                }
                int width = right - left;
                // Zero or negative sizes, such as a collapsed view, are never reported; for
                // example left 0 and right 1080 give width 1080.
                if (width > 0) {
                    int height = bottom - top;
                    if (height > 0) {
                        flowRouterFragment.getFlowViewModel().sizeObserver.onSizeChanged(flowRouterFragment.getContext(), width, height);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
