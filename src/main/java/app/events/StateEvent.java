package app.events;

/**
 * A state event that the banner controller filters on the completion of its state.
 */
public final class StateEvent {}
