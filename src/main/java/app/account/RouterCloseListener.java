/*
 * Closes an AuthorizationFragment in one of two ways when the refresh callback fires, chosen by
 * classId. With 0, the fragment is popped from its RouterFragment. With any other value, it is
 * finished through finishWithResult with 0 and false.
 */
package app.account;

import com.evsanor.pressreader.android.core.RouterFragment;

import app.core.CallbackHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RouterCloseListener implements CallbackHolder.RefreshCallback {
    public final AuthorizationFragment owner;
    public final int classId;

    @Override
    public final void onRefresh2() {
        switch(classId) {
            case 0:
                final AuthorizationFragment fragment = (AuthorizationFragment) this.owner;
                AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RouterFragment router = fragment.getRouterFragment();
                // When getRouterFragment returns null the close is skipped entirely; the fragment
                // is not finished by another route.
                if (router != null) {
                    router.popFragment(fragment);
                }
                break;
            default:
                final AuthorizationFragment authorizationFragment = (AuthorizationFragment) this.owner;
                AuthorizationFragment.Companion companion2 = AuthorizationFragment.Companion;
                Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
                authorizationFragment.finishWithResult(0, false);
                break;
        }

    }

    public RouterCloseListener(AuthorizationFragment authorizationFragment, int classId) {
        super();
        this.classId = classId;
        this.owner = authorizationFragment;
    }
}
