package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The header of the hub's featured publications; a tap on it tells the listener. */
public class FeaturedPublicationsHeaderView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;

    public interface Listener {
        void onHeaderClick();
    }

    public Listener listener;

    public FeaturedPublicationsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onHeaderClick();
            }
        });
    }
}
