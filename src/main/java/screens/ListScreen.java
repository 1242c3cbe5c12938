package screens;

/** A screen showing a list loaded from the server; pull-to-refresh reloads it. */
public interface ListScreen {
    /** Loads the list again: force skips cached data, showProgress shows the loading state meanwhile. */
    void reload(boolean force, boolean showProgress);
}
