/*
 * A vertical LinearLayout, built from code or inflated from a layout, that stacks its child rows
 * top to bottom and adds no views of its own.
 */
package com.evsanor.pressreader.android.accounts.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A group of settings rows stacked one under another.
 */
public class SettingsBlockView extends LinearLayout {
    public SettingsBlockView(Context context) {
        this(context, null);
    }

    public SettingsBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
