package com.evsanor.pressreader.android.newspaperview;

import android.view.View;

/** Asks views for a redraw while rendering runs; once stopped, nothing more is drawn. */
public final class RenderScheduler {
    private volatile boolean stopped;

    public boolean isStopped() {
        return stopped;
    }

    /** Redraws the view unless the scheduler was stopped. */
    public void render(View view) {
        if (!stopped && view != null) {
            view.invalidate();
        }
    }
}
