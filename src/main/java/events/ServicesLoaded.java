package events;

/**
 * Posted on the bus by the catalog repository after it has set its loaded state on a service
 * event; it carries nothing.
 */
public final class ServicesLoaded {}
