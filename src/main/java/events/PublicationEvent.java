package events;

/**
 * Announces a change of a publication (its favourite flag); the publication view model listens for
 * it on the bus.
 */
public final class PublicationEvent {}
