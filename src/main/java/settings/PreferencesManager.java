package settings;

import android.content.Context;

/** The preferences of the app over a configuration and a store, as BooksViewModelFactory's kind 1 builds it. */
public final class PreferencesManager {
    public final Context context;
    public final PreferencesConfig config;
    public final PreferencesStore store;

    public PreferencesManager(Context context, PreferencesConfig config, PreferencesStore store) {
        this.context = context;
        this.config = config;
        this.store = store;
    }
}
