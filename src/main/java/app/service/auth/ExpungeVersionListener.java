package app.service.auth;

import android.sax.EndTextElementListener;

import app.core.Holder;

/** Stores the ExpungeVersion element's text in the holder (shared by ExpungeVersion and ExpungeID; the last one wins). */
public final class ExpungeVersionListener implements EndTextElementListener {
    public final Holder<String> holder;

    public ExpungeVersionListener(Holder<String> holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void end(String text) {
        holder.value = text;
    }
}
