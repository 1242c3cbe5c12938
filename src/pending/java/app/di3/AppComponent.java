package app.di3;

import accountdetails.AccountDetailsViewModel;

import accountpreferences.AccountPreferencesViewModel;

import accounts.AccountStore;

import accountsecurity.AccountSecurityViewModel;

import accountviews.AccountViewModelFactory;

import ads.AdSlotRegistry;

import analytics2.AnalyticsFactory;
import analytics.ViewModelFactoryProvider;

import base.BaseModule;

import clientconfig.ClientConfigRepository;
import app.books.ServiceCacheManager;

import clientconfigui.ClientConfigViewModel;

import clientconfigviews.ClientConfigViewModelFactory;

import com.evsanor.pressreader.android.core.analytics.customprofiles.CustomProfilesFactory;

import config.AppConfiguration;
import config.GeneralInfo;
import config.UserSettings;

import coremodules.ApiEndpointsFactory;
import coremodules.AppConfigurationFactory;
import coremodules.AuthenticationFactory;
import coremodules.ClientConfigFactory;
import coremodules.ContextFactory;
import app.di.ContextModule;
import coremodules.DownloaderFactory;
import app.di.EndpointPair;
import coremodules.GeneralInfoFactory;
import app.di.PageControllerModule;
import app.di.PreferencesFactory;
import coremodules.ServiceManagerFactory;
import coremodules.SessionManagerFactory;
import coremodules.SessionStoreFactory;
import coremodules.UserSettingsFactory;
import coremodules.ViewModelFactory;

import downloads.ResourceUrlDownloader;

import endpoints.ApiEndpoints;

import factories.SwitchingFactory;

import factorybinding.ServiceBoundFactory;

import hub.HubViewModel;
import hub.HubViewModelFactory;

import app.callbacks.IdentityManager;
import app.callbacks.IdentityManagerFactory;

import javax.inject.Provider;

import local.LocalCacheStore;
import local.LocalCacheStoreFactory;
import local.LocalDataStore;
import local.LocalDataStoreFactory;
import local.LocalProfileStore;
import local.LocalProfileStoreFactory;
import local.LocalSettingsStore;
import local.LocalSettingsStoreFactory;

import mappers.DataMapper;
import mappers.DataMapperFactory;
import mappers.ProfileMapper;
import mappers.ProfileMapperFactory;

import profiles.CustomProfilesViewModel;

import dagger.internal.MapProviderFactory;
import dagger.internal.DoubleCheck;

import remote.RemoteDataSource;
import remote.RemoteProfileSource;
import remote.RemoteSettingsSource;

import repositories.DataRepository;
import repositories.ProfileRepository;
import repositories.ProfileRepositoryFactory;

import repositorysupport.RepositoryModuleFactory;

import servicedata.ServiceDataSource;

import servicedatarepo.ServiceDataRepository;

import services.AccountRepository;
import services.AuthenticationFlowFactory;
import services.DataRepositoryFactory;
import services.RemoteProfileSourceFactory;
import services.ServiceManager;
import services.ServicePreferences;

import session.SessionManager;
import session.SessionStore;

import settings.SettingsViewModel;
import settings.SettingsViewModelFactory;

import support.AndroidContext;

import tracking.TrackingViewModel;

/**
 * Application-scope graph. Fields wrapped with DoubleCheck.provider are the ones held at this
 * component's scope. The view model factories and a few plain factories are kept unwrapped. All of
 * them are assigned once, in the constructor.
 */
public final class AppComponent implements AppGraph {
    public final PageControllerModule pageControllerModule;
    public final AndroidContext supportModule;
    public final EndpointPair endpointPair;
    public final ContextModule contextModule;
    public Provider<AppConfiguration> appConfigurationProvider;
    public Provider<UserSettings> userSettingsProvider;
    public Provider<ServiceManager> serviceManagerProvider;
    public ServiceBoundFactory trackingViewModelFactory;
    public ContextFactory contextFactory;
    public Provider<GeneralInfo> generalInfoProvider;
    public Provider<AccountStore> accountStoreProvider;
    public Provider<SessionStore> sessionStoreProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public AuthenticationFactory authenticationFactory;
    public ServiceManagerFactory serviceManagerFactory;
    public AuthenticationFlowFactory authenticationFlowFactory;
    public Provider<RemoteDataSource> remoteDataSourceProvider;
    public Provider<DataMapper> dataMapperProvider;
    public RepositoryModuleFactory moduleFactory;
    public Provider<LocalDataStore> localDataStoreProvider;
    public Provider<DataRepository> dataRepositoryProvider;
    public Provider<RemoteProfileSource> remoteProfileSourceProvider;
    public Provider<ProfileMapper> profileMapperProvider;
    public Provider<LocalProfileStore> localProfileStoreProvider;
    public Provider<LocalSettingsStore> localSettingsStoreProvider;
    public Provider<LocalCacheStore> localCacheStoreProvider;
    public Provider<ProfileRepository> profileRepositoryProvider;
    public PreferencesFactory preferencesFactory;
    public Provider<RemoteSettingsSource> remoteSettingsSourceProvider;
    public Provider<AccountRepository> accountRepositoryProvider;
    public SettingsViewModelFactory settingsViewModelFactory;
    public AnalyticsFactory accountDetailsViewModelFactory;
    public AccountViewModelFactory accountSecurityViewModelFactory;
    public AccountViewModelFactory accountPreferencesViewModelFactory;
    public CustomProfilesFactory profilesViewModelFactory;
    public Provider<ServiceCacheManager> serviceCacheManagerProvider;
    public Provider<IdentityManager> identityManagerProvider;
    public HubViewModelFactory hubViewModelFactory;
    public Provider<ClientConfigRepository> clientConfigRepositoryProvider;
    public ClientConfigViewModelFactory clientConfigViewModelFactory;
    public MapProviderFactory viewModelFactories;
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    public Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider;
    public Provider<ServiceDataSource> serviceDataSourceProvider;
    public Provider<ServicePreferences> servicePreferencesProvider;

    /**
     * Fields are assigned in dependency order. Each line reads only fields assigned above it, so
     * moving a line above one of its inputs passes null into that factory. The three
     * AndroidContext parameters share a type and can be swapped without a compile error, but they
     * are not interchangeable. supportModule is only stored. extraSupportModule feeds
     * serviceManagerFactory and preferencesFactory. additionalSupportModule feeds
     * accountRepositoryProvider and servicePreferencesProvider.
     */
    public AppComponent(BaseModule baseModule, AndroidContext supportModule, EndpointPair endpointPair, ContextModule contextModule, PageControllerModule pageControllerModule, AndroidContext extraSupportModule, AndroidContext additionalSupportModule, DependenciesModule dependenciesModule) {
        this.pageControllerModule = pageControllerModule;
        this.supportModule = supportModule;
        this.endpointPair = endpointPair;
        this.contextModule = contextModule;
        appConfigurationProvider = DoubleCheck.provider(new AppConfigurationFactory(dependenciesModule, 1));
        userSettingsProvider = DoubleCheck.provider(new UserSettingsFactory(dependenciesModule, 1));
        serviceManagerProvider = DoubleCheck.provider(new ServiceManagerFactory(dependenciesModule, 3));
        // Unwrapped factory over three scoped providers, so all three must be assigned before this
        // line.
        trackingViewModelFactory = new ServiceBoundFactory(appConfigurationProvider, userSettingsProvider, serviceManagerProvider, 1);
        contextFactory = ContextFactory.create(contextModule);
        generalInfoProvider = DoubleCheck.provider(new GeneralInfoFactory(dependenciesModule, 3));
        accountStoreProvider = DoubleCheck.provider(GeneralInfoFactory.create(contextModule));
        sessionStoreProvider = DoubleCheck.provider(SessionStoreFactory.create(contextModule, contextFactory));
        // Needs both the account store and the session store, so those two providers are built
        // first.
        sessionManagerProvider = DoubleCheck.provider(new SessionManagerFactory(contextModule, contextFactory, accountStoreProvider, sessionStoreProvider));
        authenticationFactory = AuthenticationFactory.create(contextModule, appConfigurationProvider, contextFactory, generalInfoProvider, sessionManagerProvider);
        // Distinct from serviceManagerProvider above: this one is built from extraSupportModule,
        // not from dependenciesModule.
        serviceManagerFactory = ServiceManagerFactory.create(extraSupportModule);
        authenticationFlowFactory = new AuthenticationFlowFactory(contextModule, authenticationFactory, serviceManagerFactory);
        remoteDataSourceProvider = DoubleCheck.provider(AnalyticsFactory.createRemoteDataSource(sessionManagerProvider));
        dataMapperProvider = DoubleCheck.provider(DataMapperFactory.InstanceHolder.INSTANCE);
        moduleFactory = RepositoryModuleFactory.create(baseModule, serviceManagerProvider);
        localDataStoreProvider = DoubleCheck.provider(LocalDataStoreFactory.InstanceHolder.INSTANCE);
        // Reads five providers, including moduleFactory and localDataStoreProvider, which are
        // assigned just above.
        dataRepositoryProvider = DoubleCheck.provider(DataRepositoryFactory.create(remoteDataSourceProvider, dataMapperProvider, moduleFactory, localDataStoreProvider, appConfigurationProvider));
        remoteProfileSourceProvider = DoubleCheck.provider(RemoteProfileSourceFactory.create(sessionManagerProvider, accountStoreProvider));
        profileMapperProvider = DoubleCheck.provider(ProfileMapperFactory.InstanceHolder.INSTANCE);
        localProfileStoreProvider = DoubleCheck.provider(LocalProfileStoreFactory.InstanceHolder.INSTANCE);
        localSettingsStoreProvider = DoubleCheck.provider(LocalSettingsStoreFactory.InstanceHolder.INSTANCE);
        localCacheStoreProvider = DoubleCheck.provider(LocalCacheStoreFactory.InstanceHolder.INSTANCE);
        // Same pattern for profiles: remote source, mapper, and three local stores, all assigned
        // first.
        profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(remoteProfileSourceProvider, profileMapperProvider, localProfileStoreProvider, localSettingsStoreProvider, localCacheStoreProvider));
        preferencesFactory = PreferencesFactory.create(extraSupportModule, contextFactory);
        remoteSettingsSourceProvider = DoubleCheck.provider(new SwitchingFactory(sessionManagerProvider, 2));
        accountRepositoryProvider = DoubleCheck.provider(RepositoryModuleFactory.accountRepository(additionalSupportModule, contextFactory));
        settingsViewModelFactory = new SettingsViewModelFactory(authenticationFlowFactory, dataRepositoryProvider, profileRepositoryProvider, preferencesFactory, moduleFactory, appConfigurationProvider, remoteSettingsSourceProvider, accountRepositoryProvider, userSettingsProvider);
        accountDetailsViewModelFactory = new AnalyticsFactory(accountRepositoryProvider, 3);
        // Security and preferences view models use the same factory class over the same repository
        // provider. Only the trailing integer differs, so keep each value paired with its map key
        // below.
        accountSecurityViewModelFactory = new AccountViewModelFactory(accountRepositoryProvider, 2);
        accountPreferencesViewModelFactory = new AccountViewModelFactory(accountRepositoryProvider, 1);
        profilesViewModelFactory = new CustomProfilesFactory(accountRepositoryProvider, 3);
        // Needs serviceManagerProvider and contextFactory, and is itself an input to
        // identityManagerProvider on the next line.
        serviceCacheManagerProvider = DoubleCheck.provider(new ServiceBoundFactory(contextModule, contextFactory, serviceManagerProvider));
        identityManagerProvider = DoubleCheck.provider(IdentityManagerFactory.create(contextFactory, serviceCacheManagerProvider));
        hubViewModelFactory = new HubViewModelFactory(identityManagerProvider, accountRepositoryProvider, authenticationFlowFactory, dataRepositoryProvider, profileRepositoryProvider, preferencesFactory, moduleFactory, appConfigurationProvider, remoteSettingsSourceProvider, userSettingsProvider);
        clientConfigRepositoryProvider = DoubleCheck.provider(new ClientConfigFactory(dependenciesModule, 4));
        clientConfigViewModelFactory = new ClientConfigViewModelFactory(clientConfigRepositoryProvider, serviceManagerProvider, generalInfoProvider, 1);
        // Factories keyed by the view model class they create.
        MapProviderFactory.Builder builder = MapProviderFactory.builder(8);
        // The builder above is sized for the eight entries put here. Keep that size in step when a
        // view model is added or removed.
        builder.put(TrackingViewModel.class, trackingViewModelFactory);
        builder.put(SettingsViewModel.class, settingsViewModelFactory);
        builder.put(AccountDetailsViewModel.class, accountDetailsViewModelFactory);
        builder.put(AccountSecurityViewModel.class, accountSecurityViewModelFactory);
        builder.put(AccountPreferencesViewModel.class, accountPreferencesViewModelFactory);
        builder.put(CustomProfilesViewModel.class, profilesViewModelFactory);
        builder.put(HubViewModel.class, hubViewModelFactory);
        builder.put(ClientConfigViewModel.class, clientConfigViewModelFactory);
        // The built map is kept in viewModelFactories and handed to the provider, so both refer to
        // the same map.
        viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelFactories = builder.build()));
        resourceUrlDownloaderProvider = DoubleCheck.provider(new DownloaderFactory(dependenciesModule, 2));
        serviceDataSourceProvider = DoubleCheck.provider(SwitchingFactory.create(serviceManagerProvider));
        servicePreferencesProvider = DoubleCheck.provider(new PreferencesFactory(additionalSupportModule, contextFactory, 0));
    }

    /**
     * Returns a new registry on every call. Only the configuration and service manager come from
     * the shared providers.
     */
    public final AdSlotRegistry adSlotRegistry() {
        return new AdSlotRegistry(ContextFactory.provideContext(contextModule), appConfigurationProvider.get(), serviceManagerProvider.get());
    }

    /**
     * Endpoints are derived on each call from the stored pair and the current configuration.
     */
    public final ApiEndpoints apiEndpoints() {
        return ApiEndpointsFactory.provide(endpointPair, appConfigurationProvider.get());
    }

    /**
     * New repository per call over the scoped data source and service manager.
     */
    public final ServiceDataRepository serviceDataRepository() {
        return new ServiceDataRepository(serviceDataSourceProvider.get(), serviceManagerProvider.get());
    }
}
