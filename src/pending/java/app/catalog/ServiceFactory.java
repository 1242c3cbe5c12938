/*
 * Builds one dependency from another provider's value on each get call. Kind 0 wraps a Context in
 * an AppContainer, kind 1 wraps a ServiceCache in an IssueRepository, and any other kind wraps a
 * LoginStore in an InAppDataSource. The wrapped provider must yield the type that the kind
 * expects.
 */
package app.catalog;

import android.content.Context;

import app.issue.IssueRepository;
import di.Provider;
import inapp.InAppDataSource;
import login.LoginStore;
import app.core.ServiceCache;

// kind selects which dependency get() builds from the wrapped provider
public final class ServiceFactory implements Provider {
    public final int kind;
    public final Provider provider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                {
                    Context context = (Context) provider.get();
                    return new AppContainer(context);
                }
            case 1:
                {
                    ServiceCache cache = (ServiceCache) provider.get();
                    return new IssueRepository(cache);
                }
            default:
                {
                    LoginStore store = (LoginStore) provider.get();
                    return new InAppDataSource(store);
                }
        }
    }

    public ServiceFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    /**
     * Kind 0: the provider must yield a Context.
     */
    public static ServiceFactory forContext(Provider provider) {
        return new ServiceFactory(provider, 0);
    }

    /**
     * Kind 1: the provider must yield a ServiceCache, and get returns an IssueRepository. No
     * factory method exists for the default kind, so it needs the constructor.
     */
    public static ServiceFactory forPublication(Provider provider) {
        return new ServiceFactory(provider, 1);
    }
}
