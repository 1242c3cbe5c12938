package app.feed;

/**
 * A feed screen showing one publication's content: selectedId names the publication shown, also
 * kept in its settings, and refresh() loads the feed again.
 */
public interface FeedView {
    /** The feed's saved settings. */
    class Settings {
        public String selectedId;
    }

    Settings getSettings();

    String getSelectedId();

    void setSelectedId(String selectedId);

    void refresh();
}
