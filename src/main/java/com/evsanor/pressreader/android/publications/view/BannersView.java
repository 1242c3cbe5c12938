package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The hub's banner strip: a tap on a banner or on its filter button tells the listener. */
public class BannersView extends FrameLayout {
    public interface Listener {
        void onBannerClick(String id, String extra);

        void onFilterSelected();
    }

    public Listener listener;

    public BannersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
