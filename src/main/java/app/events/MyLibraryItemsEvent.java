package app.events;

/**
 * Announces a change of the library items; MyLibraryViewModel listens for it on the bus and reads
 * nothing from it.
 */
public final class MyLibraryItemsEvent {}
