package app.service.auth;

import android.sax.EndTextElementListener;

import app.core.Holder;

/** Stores the ExpungeID element's text in the holder (shared by ExpungeVersion and ExpungeID; the last one wins). */
public final class ExpungeIdListener implements EndTextElementListener {
    public final Holder<String> holder;

    public ExpungeIdListener(Holder<String> holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void end(String text) {
        holder.value = text;
    }
}
