package events;

/**
 * Announces an update of the library; MyLibraryFragment listens for it on the bus and reads
 * nothing from it.
 */
public final class LibraryUpdateEvent {}
