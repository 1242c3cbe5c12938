package app.menus;

/** A popup of actions that can be closed. */
public interface ActionPopup {
    void dismiss();
}
