package app.callbacks;

import android.view.View;

import app.flow.ClickHandlerFlow;
import items.SearchResultType;

/**
 * A click on a section header's image (kind 3; the feed's menu icon), reported like the header's
 * label: as the section's action to the screen's section listener.
 */
public final class HeaderImageClickListener implements View.OnClickListener {
    private final ClickHandlerFlow action;

    public HeaderImageClickListener(Object listener, SearchResultType.SearchType type, Object holder, int kind) {
        action = new ClickHandlerFlow(listener, type, holder, kind);
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
    }
}
