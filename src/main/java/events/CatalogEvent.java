package events;

/**
 * A catalog event that the order screen listens for on the bus; its callers read nothing from it.
 */
public final class CatalogEvent {}
