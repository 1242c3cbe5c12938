/*
 * Delays setting a SwitchCompat's checked state until the switch is attached to a window, as
 * syncSwitchState needs when there is no window token. On the first attach it unregisters itself,
 * so it runs once. It then sets the stored state only if it differs, snapping the drawables with
 * no animation. Detach does nothing.
 */
package app.dispatch6;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchAttachListener implements View.OnAttachStateChangeListener {
    public final SwitchCompat switchCompat;
    public final MySubscriptionsFragment fragment;
    public final boolean checked;

    @Override
    public final void onViewAttachedToWindow(View view) {
        switchCompat.removeOnAttachStateChangeListener(this);
        SwitchCompat compat = switchCompat;
        boolean state = checked;
        if (compat.isChecked() != state) {
            compat.setChecked(state);
            compat.jumpDrawablesToCurrentState();
        }
    }

    public SwitchAttachListener(SwitchCompat switchCompat, MySubscriptionsFragment fragment, boolean checked) {
        this.switchCompat = switchCompat;
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
