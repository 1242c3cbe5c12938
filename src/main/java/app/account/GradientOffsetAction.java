/*
 * Moves a target view vertically so its center line matches the anchor view's center line,
 * measured either from the anchor's position in its parent or from its position in the window.
 */
package app.account;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class GradientOffsetAction extends Lambda implements Function0 {
    public final /* synthetic */ View $anchorView;
    /**
     * True uses the anchor's y within its parent; false uses its y in the window coordinates.
     */
    public final /* synthetic */ boolean $centered;
    public final /* synthetic */ View $targetView;

    public GradientOffsetAction(View view, boolean z, View view2) {
        super(0);
        this.$anchorView = view;
        this.$centered = z;
        this.$targetView = view2;
    }

    @Override
    public final Object invoke() {
        int[] iArr = new int[2];
        this.$anchorView.getLocationInWindow(iArr);
        float y = this.$centered ? this.$anchorView.getY() : iArr[1];
        int width = this.$targetView.getWidth();
        // Half the anchor height and half the target width use integer division: anchor height
        // 101, y 300 and target width 40 give 300 + 50 - 20 = 330.
        this.$targetView.setY((this.$anchorView.getHeight() / 2) + y + (-(width / 2)));
        return Unit.INSTANCE;
    }
}
