// Stand-in for Twitter Kit's tweet composer class
// com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView, which no registry serves:
// a ScrollView that reports its vertical scroll position to one listener.
package com.twitter.sdk.android.tweetcomposer.internal.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(t);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int scrollY);
    }
}
