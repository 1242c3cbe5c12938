package app.service.auth;

import android.sax.EndTextElementListener;

import app.core.Holder;

/** Stores the ScreenshotProtectionLevel element: the protection level as an int in the holder. */
public final class ScreenshotProtectionListener implements EndTextElementListener {
    public final Holder<Integer> holder;

    public ScreenshotProtectionListener(Holder<Integer> holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void end(String text) {
        holder.value = Integer.parseInt(text);
    }
}
