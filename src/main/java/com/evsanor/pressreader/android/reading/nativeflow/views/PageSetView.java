package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

/** Thumbnails of a set of pages of one issue; a tap asks the listener to open that issue. */
public class PageSetView extends FrameLayout {
    public Listener listener;

    public PageSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void openIssue(NewspaperInfo info);
    }
}
