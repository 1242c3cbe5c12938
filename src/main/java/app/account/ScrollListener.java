/*
 * Reruns the authorization fragment's gradient adjustment on every scroll of the view tree, so the
 * gradient tracks content as it scrolls.
 */
package app.account;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final /* synthetic */ Function0 adjustGradientBackground;

    public ScrollListener(Function0 function0) {
        this.adjustGradientBackground = function0;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        // The same function may also be run by PreDrawListener; this listener only adds
        // scroll-time updates.
        Function0 $adjustGradientBackground = this.adjustGradientBackground;
        AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
        Intrinsics.checkNotNullParameter($adjustGradientBackground, "$adjustGradientBackground");
        $adjustGradientBackground.invoke();
    }
}
