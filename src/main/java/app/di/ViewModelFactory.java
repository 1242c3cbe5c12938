/*
 * Maps each requested view-model class to a constructor call that draws its parts from the
 * app-wide graph passed in at construction. create tests the class against a fixed chain of
 * identity checks and returns at the first match. Several branches share the private helpers,
 * which build the order view model, the payment hub and an issue list over a server client. A
 * class that no check matches ends in IllegalArgumentException.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.bundles.BundleViewModel;
import app.core.ResourceProvider;

/** Builds the screens' view models from the parts of the app-wide graph. */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The only state: each create call reads parts from this graph, and the factory keeps none of
     * the view models it builds.
     */
    private final AppComponent3 graph;

    public ViewModelFactory(AppComponent3 graph) {
        this.graph = graph;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes are compared with ==, so a subclass of a listed class matches no check and falls
        // through to the exception at the end.
        if (modelClass == BundleViewModel.class) {
            return (T) new BundleViewModel(graph.getSubscriptionManager(), new ResourceProvider(graph.context), graph.getSubscriptionCache());
        }
        // There are two SettingsViewModel classes, in the about and settings packages; the fully
        // qualified names keep them apart.
        if (modelClass == about.SettingsViewModel.class) {
            return (T) new about.SettingsViewModel(graph);
        }
        // As with SettingsViewModel, hub.HubViewModel and app.publications.hub2.HubViewModel are
        // distinct classes with separate branches.
        if (modelClass == hub.HubViewModel.class) {
            return (T) createPaymentHub();
        }
        if (modelClass == app.publications.hub2.HubViewModel.class) {
            return (T) new app.publications.hub2.HubViewModel(new ResourceProvider(graph.context));
        }
        if (modelClass == app.publications.PublicationsHubViewModel.class) {
            // Every call builds a new ResourceProvider, ContextHolder, BrazeRepository and
            // AppState over the graph's context.
            return (T) new app.publications.PublicationsHubViewModel(graph.getConfig(), graph.getBooksRepository(),
                    new ResourceProvider(graph.context), new app.platform.context.ContextHolder(graph.context),
                    new catalog2.BrazeRepository(com.appboy.Appboy.getInstance(graph.context), new mappers.CardMapper()),
                    new deeplinks.AppState(graph.context));
        }
        if (modelClass == books.BooksViewModel.class) {
            // The method references bind graph now but call its getters only when
            // BooksViewModelFactory asks for each part.
            return (T) new books.BooksViewModelFactory(graph::getBooksRepository, graph::getBookLicenseManager, () -> graph.analyticsTracker, 0).get();
        }
        if (modelClass == app.publications.SearchViewModel.class) {
            return (T) new app.publications.SearchViewModel(graph.getBooksRepository(), new ResourceProvider(graph.context), graph.getConfig());
        }
        if (modelClass == app.publications.SearchViewModel2.class) {
            // SearchViewModel2 wraps a new catalog2.SearchViewModel, constructed with true,
            // together with the books repository, config and a resource provider.
            return (T) new app.publications.SearchViewModel2(new catalog2.SearchViewModel(true), graph.getBooksRepository(),
                    graph.getConfig(), new ResourceProvider(graph.context));
        }
        if (modelClass == app.ui.search.SearchViewModel.class) {
            return (T) new app.ui.search.SearchViewModel(new catalog2.PublicationsFilterViewModel(), graph.getConfig());
        }
        if (modelClass == auth.AuthViewModel.class) {
            return (T) new auth.AuthViewModel(graph.getServiceManager(), graph.getAuthProviders());
        }
        if (modelClass == app.autotranslate.settings.AutoTranslateSettingsViewModel.class) {
            return (T) new app.autotranslate.settings.AutoTranslateSettingsViewModel(graph.translations);
        }
        if (modelClass == settings.SettingsViewModel.class) {
            return (T) new settings.SettingsViewModel(graph.getAppSettings(), graph.analyticsTracker,
                    new app.debug.HotzoneStateAdapter(graph.hotspotManager()), graph.getDebugModeManager());
        }
        if (modelClass == app.viewmodel.AccountViewModel.class) {
            return (T) new app.viewmodel.AccountViewModel(graph.billing());
        }
        if (modelClass == app.collections2.CollectionsViewModel.class) {
            return (T) new app.collections2.CollectionsViewModel(new ResourceProvider(graph.context));
        }
        if (modelClass == app.channels.ChannelsViewModel.class) {
            return (T) new app.channels.ChannelsViewModel(new ResourceProvider(graph.context));
        }
        if (modelClass == homefeed.HomeFeedViewModel.class) {
            return (T) new homefeed.HomeFeedViewModel();
        }
        if (modelClass == app.account.NewsDigestViewModel.class) {
            return (T) new app.account.NewsDigestViewModel(graph.getServiceCache(), graph.analyticsTracker);
        }
        if (modelClass == payment.PaymentViewModel.class) {
            // The order's payment screen buys through billing and reloads an order through the issue list; it uses no other part.
            return (T) new payment.PaymentViewModel(issueList(new store.LoginStore()), null, null, graph.billing(), null, null, null,
                    new ResourceProvider(graph.context), null);
        }
        if (modelClass == app.order.ContentViewModel.class) {
            return (T) createOrder();
        }
        // Reached by any class not matched above; the message carries the class's full name.
        throw new IllegalArgumentException("No view model " + modelClass.getName());
    }

    /** The order screen's view model (app.order.ViewModelFactory builds it from the graph's parts). */
    private Object createOrder() {
        // The issue list and subscription repository are built once here and captured by the
        // lambdas, so every call of those suppliers returns the same instance. The graph's parts
        // go in as method references and are fetched each time they are asked for.
        app.repository.IssueListRepository issues = issueList(new store.LoginStore());
        app.repository.SubscriptionRepository subscriptions = new app.repository.SubscriptionRepository(graph.getServiceCache());
        return new app.order.ViewModelFactory(graph::getReachabilityManager, graph::getServiceCache, () -> subscriptions, graph::billing,
                () -> issues, graph::getCatalog, graph::hotspotManager, () -> graph.analyticsTracker, graph::getConfig, graph::getSettings).get();
    }

    /** The bundle payment options' view model, over the graph's services and a fresh server client. */
    private hub.HubViewModel createPaymentHub() {
        // One LoginStore client is shared by the issue list and the in-app data source, and one
        // ServiceCache by the subscription repository and the trial-eligibility service.
        store.LoginStore client = new store.LoginStore();
        app.core.ServiceCache serviceCache = graph.getServiceCache();
        return new hub.HubViewModel(
                graph.getSubscriptionManager(),
                new ResourceProvider(graph.context),
                issueList(client),
                new app.repository.SubscriptionRepository(serviceCache),
                graph.getUserProfileRepository(),
                graph.billing(),
                new app.api.TrialEligibilityService(serviceCache),
                graph.getConfig(),
                new inapp.InAppDataSource(client),
                graph.getSettings());
    }

    /** The issue list over a server client (get-issues through the data source). */
    private app.repository.IssueListRepository issueList(store.LoginStore client) {
        // Each call builds a new DqDataSource over the given client, the graph's database helper
        // and the flag true, with new issue and profile mappers.
        return new app.repository.IssueListRepository(new datasource.DqDataSource(graph.context, client, graph.databaseHelper, true),
                new mapper.IssueMapper(), new mapper.ProfileMapper());
    }
}
