package menu;

import android.view.View;

import events.ToolbarEvent;

/** One entry of a toolbar's menu: the toolbar action it stands for, or its own click action. */
public final class ToolbarMenuItem {
    public final ToolbarEvent.Action action;
    /** Runs instead of the toolbar action when set. */
    public View.OnClickListener clickAction;

    public ToolbarMenuItem(ToolbarEvent.Action action) {
        this.action = action;
    }
}
