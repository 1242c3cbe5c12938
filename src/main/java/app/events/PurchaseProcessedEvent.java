package app.events;

/**
 * Posted on the bus once the server marks a purchase's receipt as processed; it carries nothing.
 */
public final class PurchaseProcessedEvent {}
