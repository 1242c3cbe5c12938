package com.evsanor.pressreader.android.core.hotzone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** The floating button shown while the device is in a hot spot; a tap asks the activity for the hot-spot popup. */
public class HotSpotFloatingButton extends ImageButton {
    public static final int DEFAULT_FLAG = 0;

    public HotSpotFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button while the device is inside an active hot spot (the pair's first value). */
    public void onStatusChanged(android.util.Pair pair) {
        Object status = pair == null ? null : pair.first;
        setVisibility(status instanceof zones.HotspotStatus && ((zones.HotspotStatus) status).isActive() ? VISIBLE : GONE);
    }
}
