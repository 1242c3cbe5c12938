/*
 * Clips the layout and its children to a rounded rectangle: the outline provider builds it from
 * the current width, height and cornerRadius, and clipping to the outline applies it.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A FrameLayout that clips itself and its children to rounded corners.
 */
public class RoundedFrameLayout extends FrameLayout implements RoundedView {
    /**
     * In pixels; 0 until set, which gives square corners.
     */
    private int cornerRadius;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    public void setCornerRadius(int radius, RadiusMode mode) {
        cornerRadius = radius;
        // The outline is not rebuilt from cornerRadius on its own, so without this the new radius
        // would not show until something else rebuilt it.
        invalidateOutline();
    }
}
