package app.reports;

/**
 * An analytics event hit being built (Google Analytics' event builder), held back until the
 * current service's subscription status is known.
 */
public interface ReportBuilder {
}
