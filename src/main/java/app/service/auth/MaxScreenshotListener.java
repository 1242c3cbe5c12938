package app.service.auth;

import android.sax.EndTextElementListener;

import app.core.Holder;

/** Stores the MaxNumberOfScreenshot element: the screenshot limit as an int in the holder. */
public final class MaxScreenshotListener implements EndTextElementListener {
    public final Holder<Integer> holder;

    public MaxScreenshotListener(Holder<Integer> holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void end(String text) {
        holder.value = Integer.parseInt(text);
    }
}
