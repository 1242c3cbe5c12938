/*
 * A vertical layout drawn over a GradientDrawable frame whose border colour is set through
 * setFrameColor.
 */
package com.evsanor.pressreader.android.accounts.payment.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A labelled text field in a frame whose colour follows the field's focus. */
public class LabeledEditTextLayout extends LinearLayout {
    public static int $r8$clinit;

    private final GradientDrawable frame = new GradientDrawable();

    public LabeledEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackground(frame);
    }

    public void setFrameColor(int color) {
        // The border is one density-independent pixel rounded to whole pixels: density 2.625 gives
        // 3 px, density 0.75 gives 1 px.
        frame.setStroke(Math.round(getResources().getDisplayMetrics().density), color);
    }
}
