/*
 * Dagger-style provider that builds a new HotspotManager on every get() call from six injected
 * providers. get() resolves the context, service manager, app config, data source and notifier
 * right away. It wraps the CacheSource provider in DoubleCheck.lazy, so the cache source is
 * fetched at most once per manager and only when the manager first asks for it. create is a static
 * shortcut for the constructor.
 */
package hotspot;

import android.content.Context;

import app.core.ClockTicker;
import app.core.ServiceManager;

import config.AppConfig;
import config.CacheSource;
import config.DataSource;

public final class HotspotManagerFactory implements javax.inject.Provider
{
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<ServiceManager> serviceManagerProvider;
    public final javax.inject.Provider<AppConfig> appConfigProvider;
    public final javax.inject.Provider<DataSource> dataSourceProvider;
    public final javax.inject.Provider<ClockTicker> notifierProvider;
    public final javax.inject.Provider<CacheSource> cacheSourceProvider;
    
    public HotspotManagerFactory(final javax.inject.Provider<Context> contextProvider, final javax.inject.Provider<ServiceManager> serviceManagerProvider, final javax.inject.Provider<AppConfig> appConfigProvider, final javax.inject.Provider<DataSource> dataSourceProvider, final javax.inject.Provider<ClockTicker> notifierProvider, final javax.inject.Provider<CacheSource> cacheSourceProvider) {
        this.contextProvider = contextProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.appConfigProvider = appConfigProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.notifierProvider = notifierProvider;
        this.cacheSourceProvider = cacheSourceProvider;
    }
    
    public static HotspotManagerFactory create(final javax.inject.Provider<Context> provider, final javax.inject.Provider<ServiceManager> provider2, final javax.inject.Provider<AppConfig> provider3, final javax.inject.Provider<DataSource> provider4, final javax.inject.Provider<ClockTicker> provider5, final javax.inject.Provider<CacheSource> provider6) {
        return new HotspotManagerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
    
    @Override
    public final Object get() {
        final Context context = this.contextProvider.get();
        final ServiceManager serviceManager = this.serviceManagerProvider.get();
        final AppConfig appConfig = this.appConfigProvider.get();
        final DataSource dataSource = this.dataSourceProvider.get();
        final ClockTicker notifier = this.notifierProvider.get();
        // DoubleCheck caches the first result, so the manager's repeated configProvider.get()
        // calls share one CacheSource.
        final dagger.Lazy configProvider = dagger.internal.DoubleCheck.lazy(this.cacheSourceProvider);
        return new HotspotManager(context, serviceManager, appConfig, dataSource, notifier, configProvider);
    }
}
