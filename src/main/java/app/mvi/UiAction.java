package app.mvi;

/**
 * Marker for the actions a screen sends to its view model.
 */
public interface UiAction {
}
