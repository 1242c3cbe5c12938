package toolbar;

import android.view.View;

/** The actions of the newspaper view's toolbars, posted on the bus as an Event. */
public final class ToolbarActions {

    private ToolbarActions() {
    }

    public enum Action {
        Font,
        More
    }

    /** A toolbar action; anchor is the view a popup for it opens under, or null. */
    public static final class Event {
        public Event(Action action, View anchor) {
        }
    }
}
