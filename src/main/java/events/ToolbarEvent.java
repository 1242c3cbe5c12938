package events;

import android.view.View;

/** A toolbar action of a reader screen, posted on the RxBus with the view it came from (may be null). */
public final class ToolbarEvent {
    public enum Action { TextView, Toc, Radio, FontIncrease }

    public ToolbarEvent(Action action, View anchor) {
    }
}
