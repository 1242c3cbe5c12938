/*
 * Serves seven bindings from one class: the id given at construction picks a branch in get(), and
 * that branch casts the stored module to the type it expects. A mismatched id and module fails
 * with ClassCastException only when get() runs, not at construction. Branches 0, 1, 3, 4 and the
 * default read the module's field on every call, so later assignments to that field are seen.
 * Branches 2 and 5 ignore the module and read AppContainer instead.
 */
package app.di;

import analytics2.AnalyticsTracker;
import app.core2.BookRepository;
import catalog2.PublicationsFilterViewModel;
import app.books.RequestBuilder;
import app.di2.ServiceModule;
import app.network.NetworkModule;
import app.newspapers.ui.NewspaperProviderWrapper;
import app.session.SessionStore;
import app.session.module.SessionModule;

public final class ProviderFactory2 implements jo.a_2 {
    public final int providerId;
    public final Object module;

    public ProviderFactory2(Object module, int methodId) {
        this.providerId = methodId;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                return ((PageControllerModule) module).provideNavigationController();
            case 1:
                return new BookRepository(((AppDependencies) module).serviceManager);
            case 2:
                // Builds a new object on each call. The second argument inverts the session's
                // appSettings.enabled, so true there yields false here.
                return new PublicationsFilterViewModel(true, !AppContainer.getInstance().getSessionState().appSettings.enabled, 14);
            case 3:
                AnalyticsTracker analyticsTracker = ((ServiceModule) module).analytics;
                if (analyticsTracker != null) {
                    return analyticsTracker;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 4:
                RequestBuilder requestBuilder = ((NetworkModule) module).requestBuilder;
                if (requestBuilder != null) {
                    return requestBuilder;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 5:
                return new NewspaperProviderWrapper(AppContainer.getInstance().getNewspaperProvider());
            default:
                SessionStore sessionStore = ((SessionModule) module).sessionStore;
                if (sessionStore != null) {
                    return sessionStore;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
