/*
 * Hands each page key to the slider loader in target, in list order, then invalidates once. Target
 * must be a PageSliderView.SliderLoader and every key a PageKey, or the casts throw.
 */
package runnables;

import java.util.List;

import com.evsanor.pressreader.android.pageslider.PageSliderView;

import pages.PageKey;

/** Kind 6: the slider loads the pages that waited for the archive, then redraws. */
public final class PageDispatchRunnable implements Runnable {
    public final Object target;
    public final List keys;

    public PageDispatchRunnable(Object target, List keys, int kind) {
        this.target = target;
        this.keys = keys;
    }

    @Override
    public void run() {
        PageSliderView.SliderLoader loader = (PageSliderView.SliderLoader) target;
        for (Object key : keys) {
            loader.load((PageKey) key);
        }
        // A single invalidate after the loop redraws the slider once for the whole batch.
        loader.this$0.invalidate();
    }
}
