package events;

/**
 * An app-wide event that AppBootstrap listens for on the bus and hands to the core event handler;
 * its callers read nothing from it.
 */
public final class AppEvent {}
