/*
 * Runnable holding a RadioFragment and a kind code, so one class serves two deferred fragment
 * tasks. Kind 0 finishes the fragment, and any other kind calls notifyTtsReady.
 */
package app.radio;

import base.BaseFragment;

public final class DeferredUiRunnable
    implements Runnable
{
    public final RadioFragment _owner;
    public final int _kind;

    @Override
    public final void run ()
    {
        // Case 0 falls out of the switch to the finish call below. Every other value returns from
        // the default branch.
        switch (this._kind) {
            default: {
                RadioFragment.Companion companion = RadioFragment.companion;
                RadioFragment radioFragment = _owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)radioFragment, "this$0");
                radioFragment.notifyTtsReady();
                return;
            }
            case 0: 
        }
        RadioFragment.Companion companion = RadioFragment.companion;
        BaseFragment baseFragment = _owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)baseFragment, "this$0");
        baseFragment.finish();
    }

    public DeferredUiRunnable(RadioFragment radioFragment, int n) {
        this._kind = n;
        this._owner = radioFragment;
    }
}
