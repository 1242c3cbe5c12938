package app.settings;

import android.content.SharedPreferences;

/** The reader's own switches, kept in the user preferences. */
public final class ReaderPreferences {
    public final SharedPreferences prefs;

    public ReaderPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isNewArticleViewEnabled() {
        return prefs.getBoolean("new_article_view", false);
    }
}
