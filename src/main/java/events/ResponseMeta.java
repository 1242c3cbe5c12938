package events;

/**
 * A server response notice that the search, publication and subscription view models listen for on
 * the bus; they read nothing from it.
 */
public final class ResponseMeta {}
