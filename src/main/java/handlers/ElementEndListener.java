package handlers;

import android.sax.EndTextElementListener;

import app.api.TryAgainCallback;

/**
 * Hears the text of an XML reply element, picked by kind; target must match the kind's cast.
 * Kind 4: the delivery queue host of a discovery reply, handed to its TryAgainCallback.
 */
public final class ElementEndListener implements EndTextElementListener {
    public final Object target;
    public final int kind;

    public ElementEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void end(String body) {
        switch (kind) {
            case 4:
                ((TryAgainCallback) target).onHost(body);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
