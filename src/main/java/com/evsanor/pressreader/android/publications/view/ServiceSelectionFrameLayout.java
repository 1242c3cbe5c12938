package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The cell of a publications list that holds the service picker; list spacing leaves it out. */
public class ServiceSelectionFrameLayout extends FrameLayout {
    public ServiceSelectionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
