package settings;

/** What a PreferencesManager is configured by; BooksViewModelFactory's kind 1 hands it on, nothing reads it yet. */
public interface PreferencesConfig {
}
