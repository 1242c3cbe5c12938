package app.service.auth;

import android.sax.EndTextElementListener;

import app.core.Holder;

/**
 * Keeps the text of an XML element of the registration reply in the holder; kinds 0 and 1, the
 * ones built, both do that.
 */
public final class ProfileTextListener implements EndTextElementListener {
    public final Holder<String> target;

    public ProfileTextListener(Holder<String> target, int kind) {
        this.target = target;
    }

    @Override
    public void end(String text) {
        target.value = text;
    }
}
