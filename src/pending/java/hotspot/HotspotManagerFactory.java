package hotspot;

import android.content.Context;

import app.core.ClockTicker;
import app.core.ServiceManager;

import config.AppConfig;
import config.CacheSource;
import config.DataSource;

/**
 * Builds a HotspotManager from injected providers.
 */
public final class HotspotManagerFactory implements jo.a_2
{
    public final jo.a_2<Context> contextProvider;
    public final jo.a_2<ServiceManager> serviceManagerProvider;
    public final jo.a_2<AppConfig> appConfigProvider;
    public final jo.a_2<DataSource> dataSourceProvider;
    public final jo.a_2<ClockTicker> notifierProvider;
    public final jo.a_2<CacheSource> cacheSourceProvider;
    
    public HotspotManagerFactory(final jo.a_2<Context> contextProvider, final jo.a_2<ServiceManager> serviceManagerProvider, final jo.a_2<AppConfig> appConfigProvider, final jo.a_2<DataSource> dataSourceProvider, final jo.a_2<ClockTicker> notifierProvider, final jo.a_2<CacheSource> cacheSourceProvider) {
        this.contextProvider = contextProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.appConfigProvider = appConfigProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.notifierProvider = notifierProvider;
        this.cacheSourceProvider = cacheSourceProvider;
    }
    
    public static HotspotManagerFactory create(final jo.a_2<Context> provider, final jo.a_2<ServiceManager> provider2, final jo.a_2<AppConfig> provider3, final jo.a_2<DataSource> provider4, final jo.a_2<ClockTicker> provider5, final jo.a_2<CacheSource> provider6) {
        return new HotspotManagerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
    
    @Override
    public final Object get() {
        final Context context = this.contextProvider.get();
        final ServiceManager serviceManager = this.serviceManagerProvider.get();
        final AppConfig appConfig = this.appConfigProvider.get();
        final DataSource dataSource = this.dataSourceProvider.get();
        final ClockTicker notifier = this.notifierProvider.get();
        // CacheSource is passed on as a provider; HotspotManager calls get() on it each time it
        // reads config.
        final vm.a_2 configProvider = wm.b_2.a(this.cacheSourceProvider);
        return new HotspotManager(context, serviceManager, appConfig, dataSource, notifier, configProvider);
    }
}
