package settings;

import android.content.Context;

/** The preferences of the app over a configuration and a store, as BooksViewModelFactory's kind 1 builds it. */
public final class PreferencesManager {
    public PreferencesManager(Context context, PreferencesConfig config, PreferencesStore store) {
    }
}
