package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import bus.RxBus;
import events.ToolbarEvent;

/** The newspaper view's navigation panel (font size, text view): its buttons post their action on the bus. */
public class NewspaperViewNavigationPanel extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    public NewspaperViewNavigationPanel(Context context) {
        this(context, null);
    }

    public NewspaperViewNavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Posts the action with the panel as anchor. */
    public void onAction(ToolbarEvent.Action action) {
        RxBus.instance.post(new ToolbarEvent(action, this));
    }

    /** The tab shown when the panel opens: the first one (pages). */
    public static final int DEFAULT_TAB = 0;

    /** The tab selected last, or null before any. */
    public app.navigation.NavigationTabs.Tab selectedTab;

    /** Selects the tab and posts the selection on the bus. */
    public void selectTab(app.navigation.NavigationTabs.Tab tab) {
        selectedTab = tab;
        RxBus.instance.post(new app.navigation.NavigationTabs.TabSelected(tab));
    }

    /** Posts the toolbar action with the panel as anchor. */
    public void onToolbarAction(toolbar.ToolbarActions.Action action) {
        RxBus.instance.post(new toolbar.ToolbarActions.Event(action, this));
    }
}
