/*
 * Called by the overlay dialog with the fragment manager and a fragment; it reacts only to
 * authorization or sign-up fragments, hiding the overlay on the captured router and removing the
 * owning authorization fragment from its own router.
 */
package app.account;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evsanor.pressreader.android.core.RouterFragment;

import app.auth3.SignUpFragment;
import app.dialogs.OverlayDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import logging.Logger2;

/**
 * Listener for the overlay dialog. When an AuthorizationFragment appears, it hides the overlay and
 * pops the owner from its router.
 * The registration it opened, the sign-up screen, does the same.
 */
public final class FragmentRoutingAction extends Lambda implements Function2 {
    public final /* synthetic */ OverlayDialog dialog;
    public final /* synthetic */ AuthorizationFragment owner;
    public final /* synthetic */ RouterFragment router;

    public FragmentRoutingAction(RouterFragment routerFragment, OverlayDialog overlayDialog, AuthorizationFragment authorizationFragment) {
        super(2);
        this.router = routerFragment;
        this.dialog = overlayDialog;
        this.owner = authorizationFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FragmentManager fragmentManager = (FragmentManager) obj;
        Fragment fragment = (Fragment) obj2;
        // The fragment manager is checked for null but otherwise unused.
        Intrinsics.checkNotNullParameter(fragmentManager, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(fragment, "f");
        // Any other fragment type leaves the overlay and the owner untouched.
        if (fragment instanceof AuthorizationFragment || fragment instanceof SignUpFragment) {
            this.router.hideDialog(this.dialog);
            // A NullPointerException from looking up the router or popping the owner is logged and
            // swallowed, so the overlay still stays hidden.
            try {
                RouterFragment routerFragment = this.owner.getRouterFragment();
                if (routerFragment != null) {
                    routerFragment.popFragment(this.owner);
                }
            } catch (NullPointerException e) {
                Logger2.logTag.error(e);
            }
        }
        // Function2 must return a value, so Unit is returned on every path.
        return Unit.INSTANCE;
    }
}
