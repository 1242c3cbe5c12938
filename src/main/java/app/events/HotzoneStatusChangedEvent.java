package app.events;

/**
 * Posted on the bus when the hotzone status changes; it carries nothing.
 */
public final class HotzoneStatusChangedEvent {}
