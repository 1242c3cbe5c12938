package app.analytics;

/** Records breadcrumbs: short texts that describe what happened before a crash. */
public interface BreadcrumbReceiver {
    void record(String breadcrumb);
}
