package com.evsanor.pressreader.android.view;

/**
 * A view whose corners are rounded.
 */
public interface RoundedView {
    /** How a corner radius is given: ABSOLUTE is in pixels. */
    enum RadiusMode {
        ABSOLUTE
    }

    void setCornerRadius(int radius, RadiusMode mode);
}
