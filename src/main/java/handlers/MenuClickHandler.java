package handlers;

import android.view.View;

import bus.RxBus;
import events.ToolbarEvent;
import menu.ToolbarMenuItem;
import popup.PopupMenuWindow;

/**
 * A popup menu row's click, picked by kind. Kind 4: a row of the radio screen's menu; the popup
 * closes and the row's toolbar action is posted for the radio screen (target) to handle.
 */
public final class MenuClickHandler implements View.OnClickListener {
    public final PopupMenuWindow popup;
    public final int kind;

    public MenuClickHandler(PopupMenuWindow popup, Object target, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                popup.dismiss();
                Object tag = view.getTag();
                if (tag instanceof ToolbarMenuItem && ((ToolbarMenuItem) tag).action != null) {
                    RxBus.instance.post(new ToolbarEvent(((ToolbarMenuItem) tag).action, popup.anchor));
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
