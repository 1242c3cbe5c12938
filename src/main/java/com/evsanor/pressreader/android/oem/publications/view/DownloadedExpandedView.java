package com.evsanor.pressreader.android.oem.publications.view;

import android.content.Context;
import android.util.AttributeSet;

/** The downloaded issues as the whole screen (My Library's "see all"). */
public final class DownloadedExpandedView extends DownloadedView {
    public static final int STATIC_INIT = 0;

    public DownloadedExpandedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
