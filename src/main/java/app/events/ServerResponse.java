package app.events;

/**
 * A server response notice that the publication view model listens for on the bus to reload its
 * issues and details; it reads nothing from it.
 */
public final class ServerResponse {}
