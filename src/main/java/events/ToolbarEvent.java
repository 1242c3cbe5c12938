package events;

import android.view.View;

/** A toolbar action of a reader screen, posted on the RxBus with the view it came from (may be null). */
public final class ToolbarEvent {
    public enum Action { TextView, Toc, Radio, FontIncrease }

    public final Action action;
    public final View anchor;

    public ToolbarEvent(Action action, View anchor) {
        this.action = action;
        this.anchor = anchor;
    }
}
