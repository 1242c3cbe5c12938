package bindings;

import androidx.appcompat.widget.SwitchCompat;

import app.fragments.OemOrderFragment;
import io.reactivex.functions.Consumer;

/**
 * Binds a flag to a switch, chosen by kind. Kind 11: the order screen's subscribe switch shows whether the issue
 * is delivered; the screen is marked not ready meanwhile, so its change listener ignores the update.
 */
public final class SwitchBinding implements Consumer<Boolean> {
    public final Object owner;
    public final SwitchCompat view;
    public final int kind;

    public SwitchBinding(Object owner, SwitchCompat view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Boolean value) {
        switch (kind) {
            case 11:
                OemOrderFragment fragment = (OemOrderFragment) owner;
                fragment.setReady(false);
                view.setChecked(value);
                fragment.setReady(true);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
