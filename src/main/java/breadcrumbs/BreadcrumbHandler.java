package breadcrumbs;

import app.analytics.BreadcrumbReceiver;

/** Keeps the breadcrumbs (analytics events) that crash reports carry. */
public interface BreadcrumbHandler extends BreadcrumbReceiver {
}
