package app.analytics;

/** Produces breadcrumbs and hands them to the receiver set on it. */
public interface BreadcrumbSource {
    void setReceiver(BreadcrumbReceiver receiver);
}
