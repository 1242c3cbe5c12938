package app.events;

import android.view.View;

/**
 * Posted on the bus when an action of the reader's toolbar is chosen; the document reader shows
 * the title, the page slider (under anchorView, if any) or switches between page and text mode,
 * then updates its controls.
 */
public final class PageViewEvent {
    public enum Type {
        Title,
        PageSlider,
        SetCurrentPage,
        PageMode,
        PageView,
        TextView,
        Radio,
        Favorites,
        Font,
        FontIncrease,
        FontDecrease,
        More
    }

    public final Type type;
    public final View anchorView;

    public PageViewEvent(Type type, View anchorView) {
        this.type = type;
        this.anchorView = anchorView;
    }
}
