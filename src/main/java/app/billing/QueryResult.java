package app.billing;

/** The store's answer code to a query (ok, or why not). */
public final class QueryResult {
}
