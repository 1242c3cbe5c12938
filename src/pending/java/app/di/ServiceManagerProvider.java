/*
 * Serves several bindings keyed by an integer id, mostly ServiceManager lookups. get() switches on
 * the id and sends ids 1, 3 and 4 to provideServiceManager, which switches again. Id 1 reads
 * AppDependencies.serviceManager, id 3 reads NetworkModule.serviceManager, and id 4 falls to that
 * method's default and asks AppContainer. Id 0 returns a new PreferenceStore and ignores the
 * module. Id 2 and any other id read a field from ServiceModule or SessionModule, and throw
 * NullPointerException when it is null.
 */
package app.di;

import app.context.AndroidContext;
import app.core.ServiceManager;
import app.data.DataSource;
import hotspot.HotspotManager;
import app.di2.ServiceModule;
import app.network.NetworkModule;
import app.offline.PreferenceStore;
import app.session.module.SessionModule;

public final class ServiceManagerProvider implements jo.a_2 {
    public final int providerId;
    public final Object module;

    public ServiceManagerProvider(Object module, int methodId) {
        this.providerId = methodId;
        this.module = module;
    }

    /**
     * Uses id 0, whose branch never reads the module, so the context is only held.
     */
    public static ServiceManagerProvider create(AndroidContext androidContext) {
        return new ServiceManagerProvider(androidContext, 0);
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                return new PreferenceStore();
            case 1:
                return provideServiceManager();
            case 2:
                DataSource dataSource = ((ServiceModule) module).configuration;
                if (dataSource != null) {
                    return dataSource;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 3:
                return provideServiceManager();
            case 4:
                return provideServiceManager();
            default:
                HotspotManager hotspotManager = ((SessionModule) module).hotspotManager;
                if (hotspotManager != null) {
                    return hotspotManager;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Callable directly as well as through get(). Any id other than 1 and 3, including 0 and 2,
     * returns the container's service manager.
     */
    public final ServiceManager provideServiceManager() {
        switch (providerId) {
            case 1:
                ServiceManager serviceManager = ((AppDependencies) module).serviceManager;
                if (serviceManager != null) {
                    return serviceManager;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 3:
                ServiceManager serviceManager2 = ((NetworkModule) module).serviceManager;
                if (serviceManager2 != null) {
                    return serviceManager2;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                return AppContainer.getInstance().getServiceManager();
        }
    }
}
