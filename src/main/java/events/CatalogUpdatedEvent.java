package events;

/**
 * Posted on the bus when the catalog of a service has been reset and dropped from the catalog
 * store.
 */
public final class CatalogUpdatedEvent {}
