package app.di2;

import layouts.AdapterContext;
import analytics2.AnalyticsFactory;
import analytics2.AnalyticsTracker;
import config.AppConfig;
import config.DataSource;
import core.AppModule;
import app.di.ContextModule;
import app.di.CoreProvidersFactory;
import app.di.EndpointPair;
import app.di.HttpModule;
import app.di.MiscProvidersFactory;
import di.PageManagerModule;
import app.di.ProviderFactory2;
import app.di.ServiceFactory;
import app.di.ServiceManagerProvider;
import di.ViewModelProviderFactory;
import events.EventSinkFactory;
import homefeed.HomeFeedViewModel;
import homefeed.ImageLoader;
import app.issue.detail.IssueDetailViewModel;
import issue.IssueDetailViewModelFactory;
import misc.MiscProvidersKey;
import app.books.Interceptor;
import app.article.ArticlePagerViewModel;
import pager.ViewModelFactory;
import app.core.ServiceCache;
import sinks.EventSinkKey;
import app.viewmodel.StateViewModel;
import app.viewmodel.StateViewModelFactory;

import org.jetbrains.annotations.NotNull;

public final class AppComponentImpl implements AppComponent {

    public final EndpointPair networkModule;

    public final ContextModule settingsModule;

    public javax.inject.Provider<AdapterContext> dataStoreProvider;

    public javax.inject.Provider<AppConfig> configurationProvider;

    public CoreProvidersFactory settingsProvider;

    public dagger.internal.MapProviderFactory componentBuilder;

    public javax.inject.Provider<ViewModelProviderFactory> sessionProvider;

    public ServiceFactory cacheModule;

    public ImageLoader serviceFactory;

    public ViewModelFactory pageManagerFactory;

    public EventSinkFactory eventSinkFactory;

    public MiscProvidersFactory cacheFactory;

    public javax.inject.Provider<ServiceCache> pageManagerProvider;

    public javax.inject.Provider<DataSource> serviceProvider;

    public javax.inject.Provider<AnalyticsTracker> analyticsProvider;

    public AppComponentImpl(@NotNull AppModule appModule,
                            @NotNull ContextModule settingsModule,
                            @NotNull EndpointPair networkModule,
                            @NotNull ServiceModule dataModule) {
        this.networkModule = networkModule;
        this.settingsModule = settingsModule;
        // settingsProvider must exist before dataStoreProvider, which is built from it.
        this.settingsProvider = CoreProvidersFactory.create(settingsModule);
        this.dataStoreProvider = dagger.internal.DoubleCheck
                .provider(new Interceptor(appModule, this.settingsProvider, 1));
        // configurationProvider is built early because cacheFactory, cacheModule, serviceFactory
        // and pageManagerFactory all take it.
        this.configurationProvider = dagger.internal.DoubleCheck.provider(
                new HttpModule(dataModule, 2));
        this.cacheFactory = new MiscProvidersFactory(this.dataStoreProvider,
                this.configurationProvider);
        // analyticsProvider must come before eventSinkFactory, serviceFactory and
        // pageManagerFactory.
        this.analyticsProvider = dagger.internal.DoubleCheck.provider(
                new ProviderFactory2(dataModule, 3));
        // cacheModule must come before eventSinkFactory and pageManagerFactory, which both take
        // it.
        this.cacheModule = new ServiceFactory(networkModule,
                this.configurationProvider, 0);
        this.eventSinkFactory = new EventSinkFactory(this.analyticsProvider,
                this.cacheModule, 1);
        this.serviceProvider = dagger.internal.DoubleCheck.provider(
                new ServiceManagerProvider(dataModule, 2));
        this.serviceFactory = new ImageLoader(this.configurationProvider,
                this.serviceProvider, this.analyticsProvider, 0);
        this.pageManagerProvider = dagger.internal.DoubleCheck.provider(
                new PageManagerModule(dataModule, 1));
        this.pageManagerFactory = new ViewModelFactory(this.configurationProvider,
                this.pageManagerProvider, this.analyticsProvider, this.cacheModule, 0);
        // 6 matches the number of entries added below.
        dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
        builder.put(MiscProvidersKey.class, this.cacheFactory);
        builder.put(EventSinkKey.class, this.eventSinkFactory);
        builder.put(HomeFeedViewModel.class, this.serviceFactory);
        builder.put(ArticlePagerViewModel.class, this.pageManagerFactory);
        // These last two entries use shared holder instances rather than factories built in this
        // constructor.
        builder.put(IssueDetailViewModel.class, IssueDetailViewModelFactory.Holder.instance);
        builder.put(StateViewModel.class, StateViewModelFactory.InstanceHolder.instance);
        // The map is built only after all six entries are added. sessionProvider is derived from
        // the map, so it must be created last.
        this.componentBuilder = builder.build();
        this.sessionProvider = dagger.internal.DoubleCheck.provider(
                AnalyticsFactory.ofMap(this.componentBuilder));
    }
}
