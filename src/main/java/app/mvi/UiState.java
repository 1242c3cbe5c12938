package app.mvi;

/**
 * Marker for the states a view model publishes to its screen.
 */
public interface UiState {
}
