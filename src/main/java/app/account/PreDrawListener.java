/*
 * Runs the authorization fragment's gradient adjustment before every frame is drawn, so the
 * gradient follows layout changes without waiting for a scroll.
 */
package app.account;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final /* synthetic */ Function0 adjustGradientBackground;

    public PreDrawListener(Function0 function0) {
        this.adjustGradientBackground = function0;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        Function0 $adjustGradientBackground = this.adjustGradientBackground;
        AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
        Intrinsics.checkNotNullParameter($adjustGradientBackground, "$adjustGradientBackground");
        $adjustGradientBackground.invoke();
        // Returning true lets the draw continue; false would cancel this frame.
        return true;
    }
}
