package settings;

/** Where a PreferencesManager keeps its values; BooksViewModelFactory's kind 1 hands it on, nothing reads it yet. */
public interface PreferencesStore {
}
