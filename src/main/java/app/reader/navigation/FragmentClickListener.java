package app.reader.navigation;

import android.view.View;

import app.fragments.FreeTrialExpiredFragment;

/**
 * A click on a screen's button, run by kind on the screen given as target. Kind 16: the free-trial
 * screen's secondary button tells its listener the screen was dismissed.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 16) {
            FreeTrialExpiredFragment fragment = (FreeTrialExpiredFragment) target;
            if (fragment.listener != null) {
                fragment.listener.onDismiss();
            }
        }
    }
}
