/*
 * Forwards each frame of a colour animation to a LabeledEditTextLayout's frame colour.
 */
package app.payment;

import android.animation.ValueAnimator;

import com.evsanor.pressreader.android.accounts.payment.view.LabeledEditTextLayout;

/** Applies each animated colour to a LabeledEditTextLayout's frame. */
public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LabeledEditTextLayout layout;

    public ColorAnimatorListener(LabeledEditTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, as ofArgb does, or this cast throws.
        layout.setFrameColor((Integer) animator.getAnimatedValue());
    }
}
