/*
 * A SwipeRefreshLayout that adds no behaviour; its constructor passes the context and XML
 * attributes on for inflation.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The app's pull-to-refresh container. */
public class SwipeRefreshLayoutEx extends SwipeRefreshLayout {

    public SwipeRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
