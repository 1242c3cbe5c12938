package crash;

import android.os.Bundle;

/**
 * Hears the analytics events of the crash reporter's origin: each goes to the breadcrumb
 * receiver (kept with crash reports) and to the event receiver (which waits for its own events).
 */
public final class AnalyticsListener {
    public app.analytics2.AnalyticsListener breadcrumbReceiver;
    public app.analytics2.AnalyticsListener eventReceiver;

    public void onEvent(String name, Bundle params) {
        app.analytics2.AnalyticsListener breadcrumbs = breadcrumbReceiver;
        if (breadcrumbs != null) {
            breadcrumbs.onEvent(name, params);
        }
        app.analytics2.AnalyticsListener events = eventReceiver;
        if (events != null) {
            events.onEvent(name, params);
        }
    }
}
