package app.events;

/**
 * A library event that MyLibraryViewModel listens for on the bus; its callers read nothing from
 * it.
 */
public final class MyLibraryEvent {}
