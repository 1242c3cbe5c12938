package com.evsanor.pressreader.android.oem.publications.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

/** The large thumbnail of the issue on the order screen. */
public class OrderThumbnailView extends ThumbnailView {
    public static int $r8$clinit;

    public OrderThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the bound issue again from what is already loaded. */
    public void loadCached() {
        if (item != null) {
            bind(item);
        }
    }
}
