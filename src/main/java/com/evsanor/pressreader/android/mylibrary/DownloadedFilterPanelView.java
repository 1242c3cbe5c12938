package com.evsanor.pressreader.android.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** My Library's panel of filters over the downloaded items. */
public class DownloadedFilterPanelView extends FrameLayout {
    public static final int CLASS_INIT = 0;

    public DownloadedFilterPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
