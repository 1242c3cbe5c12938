/*
 * Runnable holding a RadioFragment and a kind code. Kind 0 asks the fragment to start a TTS
 * install, passing 10001, and any other kind finishes the fragment.
 */
package app.radio;

import base.BaseFragment;

public final class ScheduledUiRunnable
    implements Runnable
{
    public final RadioFragment _owner;
    public final int _kind;

    @Override
    public final void run ()
    {
        // Non-zero kinds take the default branch and return after finishing. Only kind 0 falls
        // through to the install call.
        switch (this._kind) {
            default: {
                RadioFragment.Companion companion = RadioFragment.companion;
                BaseFragment baseFragment = _owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)baseFragment, "this$0");
                baseFragment.finish();
                return;
            }
            case 0: 
        }
        RadioFragment radioFragment = _owner;
        RadioFragment.Companion companion = RadioFragment.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)radioFragment, "this$0");
        radioFragment.startTtsInstall(10001);
    }

    public ScheduledUiRunnable(RadioFragment radioFragment, int n) {
        this._kind = n;
        this._owner = radioFragment;
    }
}
