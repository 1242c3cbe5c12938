package events;

/**
 * Posted on the bus by ResultHandler once the cached subscription state of a service has been
 * refreshed; it carries nothing.
 */
public final class CacheRefreshed {}
