package com.evsanor.pressreader.android.pageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The strip of page thumbnails over the newspaper reader; opens and closes over the pages. */
public class PageSliderView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;

    public Listener listener;

    public PageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpen(boolean open) {
        setVisibility(open ? VISIBLE : GONE);
    }

    /** Opens the slider; animate is accepted for the callers' sake, the slider opens at once. */
    public void show(boolean animate) {
        setOpen(true);
    }

    /** Hears the slider opening or closing (fit: the pages fit the screen) and a page picked on it. */
    public interface Listener {
        void onSliderStateChanged(boolean fit);

        void onPageSelected(int spread);
    }

    /** Runs the slider's work on the main thread. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** The page image loader of one slider (this$0). */
    public static class SliderLoader extends PageImageLoader {
        public final PageSliderView this$0;

        public SliderLoader(PageSliderView slider) {
            this.this$0 = slider;
        }
    }
}
