/*
 * Passes each new vertical scroll offset to an optional listener, after the platform has handled
 * the change; the listener's method does nothing unless overridden.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The popup layout's scroll view, which reports its scroll position to a listener. */
public class ParallaxOverScrollView extends ScrollView {
    private Listener listener;

    public ParallaxOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only the vertical offset t goes on; horizontal offsets are dropped.
            listener.onScrollChanged(t);
        }
    }

    public interface Listener {
        default void onScrollChanged(int scrollY) {
        }
    }
}
