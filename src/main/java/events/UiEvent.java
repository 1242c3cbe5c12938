package events;

/**
 * Base of the input events that a screen sends to its state view model (a page position update,
 * a service change); the events themselves carry the data.
 */
public interface UiEvent extends mvi.ViewEvent {}
