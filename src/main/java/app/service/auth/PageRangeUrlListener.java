package app.service.auth;

import android.sax.EndTextElementListener;

import app.core.Holder;

import xm.PageRange;

/** Sets the URL of the page range the start listener put in the holder. */
public final class PageRangeUrlListener implements EndTextElementListener {
    public final Holder holder;

    public PageRangeUrlListener(Holder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void end(String text) {
        ((PageRange) holder.value).url = text;
    }
}
