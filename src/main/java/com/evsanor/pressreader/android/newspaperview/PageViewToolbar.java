package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import bus.RxBus;
import events.ToolbarEvent;

/** The newspaper page view's toolbar: its buttons post their action on the bus, with the button as anchor. */
public class PageViewToolbar extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    public PageViewToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Posts the action; anchor is the view a popup for it opens under, or null. */
    public void onAction(ToolbarEvent.Action action, View anchor) {
        RxBus.instance.post(new ToolbarEvent(action, anchor));
    }

    /** Posts the toolbar action; anchor is the view a popup for it opens under, or null. */
    public void onToolbarAction(toolbar.ToolbarActions.Action action, View anchor) {
        RxBus.instance.post(new toolbar.ToolbarActions.Event(action, anchor));
    }
}
