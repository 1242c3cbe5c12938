package crash;

import java.util.ArrayList;

import app.analytics.BreadcrumbSource;
import breadcrumbs.BreadcrumbHandler;

/**
 * The crash reporter's side of analytics: until the analytics SDK is there, breadcrumb handlers
 * wait in pendingHandlers and events go nowhere; then the source and logger are set (under this
 * object's lock).
 */
public final class AnalyticsBridge {
    public final ArrayList<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    public BreadcrumbSource breadcrumbSource;
    public EventLogger eventLogger;
}
