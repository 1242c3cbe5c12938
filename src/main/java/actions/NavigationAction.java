package actions;

import radio.RadioItem;

/** A radio navigator's move: the item it lands on and the command (Play, PreviousArticle, ...) that led there. */
public final class NavigationAction {
    public final RadioItem item;
    public final Object command;

    public NavigationAction(RadioItem item, Object command) {
        this.item = item;
        this.command = command;
    }
}
