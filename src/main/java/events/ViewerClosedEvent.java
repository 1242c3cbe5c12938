package events;

/**
 * Posted on the bus when the newspaper viewer is closed from its dialog.
 */
public final class ViewerClosedEvent {}
