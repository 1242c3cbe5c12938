/*
 * Reacts to focus changes for two kinds of views, chosen by the action id. Id 0 shows the keyboard
 * when an authorization field gains focus. Any other id animates the background of a labeled edit
 * text layout between white and green, in either direction, through ColorAnimatorListener.
 */
package app.account;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.payment.view.LabeledEditTextLayout;

import app.payment.ColorAnimatorListener;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * 0 selects the authorization keyboard branch; any other value selects the color animation.
     */
    public final /* synthetic */ int actionId;
    public final /* synthetic */ Object target;

    public FocusChangeListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View it, boolean z) {
        switch (this.actionId) {
            case 0:
                AuthorizationFragment this$0 = (AuthorizationFragment) this.target;
                AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Losing focus does not hide the keyboard here; only gaining focus acts.
                if (z) {
                    this$0.showKeyboard(z, it);
                    return;
                }
                return;
            default:
                LabeledEditTextLayout labeledEditTextLayout = (LabeledEditTextLayout) this.target;
                int layoutInit = LabeledEditTextLayout.$r8$clinit;
                int color = labeledEditTextLayout.getResources().getColor(R.color.white);
                int color2 = labeledEditTextLayout.getResources().getColor(R.color.pressreader_main_green);
                // Gaining focus animates from white to green and losing focus from green to white;
                // ArgbEvaluator blends each color channel along the way.
                ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(z ? color : color2), Integer.valueOf(z ? color2 : color));
                ofObject.addUpdateListener(new ColorAnimatorListener(labeledEditTextLayout));
                // Each focus change starts a new 500 ms animation without cancelling a running
                // one.
                ofObject.setDuration(500L);
                ofObject.start();
                return;
        }
    }
}
