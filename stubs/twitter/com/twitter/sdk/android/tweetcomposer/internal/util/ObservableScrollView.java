// Stand-in for Twitter Kit's tweet composer class
// com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView, which no registry serves:
// a ScrollView whose listener hears its vertical scroll position (the app implements the listener).
package com.twitter.sdk.android.tweetcomposer.internal.util;

import android.content.Context;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public interface ScrollViewListener {
        void onScrollChanged(int scrollY);
    }
}
