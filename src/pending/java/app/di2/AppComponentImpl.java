/*
 * Wires the app's dependency graph at construction. Each provider field is created from the four
 * modules and from providers built earlier, so the statements must stay in dependency order.
 * Several providers are wrapped by wm.b_2.b before being stored. Six view-model factories are
 * collected into a class-keyed map, which feeds the session provider built last.
 */
package app.di2;

import adapters.AdapterContext;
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

    public jo.a_2<AdapterContext> dataStoreProvider;

    public jo.a_2<AppConfig> configurationProvider;

    public CoreProvidersFactory settingsProvider;

    public wm.c_2 componentBuilder;

    public jo.a_2<ViewModelProviderFactory> sessionProvider;

    public ServiceFactory cacheModule;

    public ImageLoader serviceFactory;

    public ViewModelFactory pageManagerFactory;

    public EventSinkFactory eventSinkFactory;

    public MiscProvidersFactory cacheFactory;

    public jo.a_2<ServiceCache> pageManagerProvider;

    public jo.a_2<DataSource> serviceProvider;

    public jo.a_2<AnalyticsTracker> analyticsProvider;

    public AppComponentImpl(@NotNull AppModule appModule,
                            @NotNull ContextModule settingsModule,
                            @NotNull EndpointPair networkModule,
                            @NotNull ServiceModule dataModule) {
        this.networkModule = networkModule;
        this.settingsModule = settingsModule;
        // Built first because the Interceptor behind dataStoreProvider takes it as an argument.
        this.settingsProvider = CoreProvidersFactory.create(settingsModule);
        this.dataStoreProvider = wm.b_2
                .b(new Interceptor(appModule, this.settingsProvider, 1));
        this.configurationProvider = wm.b_2.b(
                new HttpModule(dataModule, 2));
        // Needs both dataStoreProvider and configurationProvider, so it must come after them.
        this.cacheFactory = new MiscProvidersFactory(this.dataStoreProvider,
                this.configurationProvider);
        this.analyticsProvider = wm.b_2.b(
                new ProviderFactory2(dataModule, 3));
        // This one instance is shared by eventSinkFactory and pageManagerFactory below.
        this.cacheModule = new ServiceFactory(networkModule,
                this.configurationProvider, 0);
        this.eventSinkFactory = new EventSinkFactory(this.analyticsProvider,
                this.cacheModule, 1);
        this.serviceProvider = wm.b_2.b(
                new ServiceManagerProvider(dataModule, 2));
        // Uses the configuration, service and analytics providers built above; moving this line
        // earlier would pass fields that are still null.
        this.serviceFactory = new ImageLoader(this.configurationProvider,
                this.serviceProvider, this.analyticsProvider, 0);
        this.pageManagerProvider = wm.b_2.b(
                new PageManagerModule(dataModule, 1));
        this.pageManagerFactory = new ViewModelFactory(this.configurationProvider,
                this.pageManagerProvider, this.analyticsProvider, this.cacheModule, 0);
        // Sized for the six entries added next, each keyed by the class its factory serves.
        wm.c_2.b_2 builder = new wm.c_2.b_2<>(6);
        builder.b(MiscProvidersKey.class, this.cacheFactory);
        builder.b(EventSinkKey.class, this.eventSinkFactory);
        builder.b(HomeFeedViewModel.class, this.serviceFactory);
        builder.b(ArticlePagerViewModel.class, this.pageManagerFactory);
        // These two entries use shared holder instances rather than factories built from this
        // component's providers.
        builder.b(IssueDetailViewModel.class, IssueDetailViewModelFactory.Holder.instance);
        builder.b(StateViewModel.class, StateViewModelFactory.InstanceHolder.instance);
        this.componentBuilder = builder.a();
        // Built last because it reads the finished map in componentBuilder.
        this.sessionProvider = wm.b_2.b(
                AnalyticsFactory.ofMap(this.componentBuilder));
    }
}
