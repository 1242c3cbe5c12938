package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A page image of a selectable page strip; the page's bitmap is set once rendered. */
public class SelectableViewPage extends ImageView {
    public SelectableViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
