package handlers;

import android.view.View;

import app.fragments.OemOrderFragment;
import app.library.NewspaperDetailsViewModel;
import io.reactivex.functions.Consumer;

/**
 * Consumers of the order screen (OemOrderFragment), chosen by kind: 21 shows the listen button
 * (target) when the newspaper can be listened to; 22 closes the screen (target) on the view
 * model's event; 27 shows the subscription state again once the user profile (and with it the
 * services' subscriptions) came back fresh.
 */
public final class ConsumerAction implements Consumer<Object> {
    private final Object target;
    private final int kind;

    public ConsumerAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 21:
                ((View) target).setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
                break;
            case 22:
                ((OemOrderFragment) target).finish();
                break;
            case 27:
                ((NewspaperDetailsViewModel) target).updateAvailability();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
