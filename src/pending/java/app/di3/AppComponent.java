/*
 * Builds the application-scope object graph: the constructor wires factories and providers from
 * the passed modules, wrapping most providers with ScopedProvider.wrap. Fields are assigned in
 * dependency order because later factories take earlier providers as arguments, so moving a line
 * up would hand a still-null field to a factory. Eight view model factories are gathered into a
 * map keyed by view model class, and that map is exposed through viewModelFactoryProvider. The
 * three accessor methods build a new object on each call from the current provider values.
 */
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

import inject.InstanceProvider;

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

import providers.ProviderMapFactory;
import providers.ScopedProvider;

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

public final class AppComponent implements AppGraph {
    public final PageControllerModule pageControllerModule;
    public final AndroidContext supportModule;
    /**
     * Read by apiEndpoints together with the configuration provider.
     */
    public final EndpointPair endpointPair;
    /**
     * Read by adSlotRegistry to obtain the Context. It also feeds contextFactory and several
     * factories in the constructor.
     */
    public final ContextModule contextModule;
    /**
     * Shared by the tracking, settings and hub view model factories and by the authentication,
     * data repository and endpoint wiring.
     */
    public InstanceProvider<AppConfiguration> appConfigurationProvider;
    public InstanceProvider<UserSettings> userSettingsProvider;
    public InstanceProvider<ServiceManager> serviceManagerProvider;
    /**
     * Built from the configuration, user settings and service manager providers, and registered
     * under TrackingViewModel.class.
     */
    public ServiceBoundFactory trackingViewModelFactory;
    public ContextFactory contextFactory;
    public InstanceProvider<GeneralInfo> generalInfoProvider;
    public InstanceProvider<AccountStore> accountStoreProvider;
    public InstanceProvider<SessionStore> sessionStoreProvider;
    public InstanceProvider<SessionManager> sessionManagerProvider;
    public AuthenticationFactory authenticationFactory;
    public ServiceManagerFactory serviceManagerFactory;
    public AuthenticationFlowFactory authenticationFlowFactory;
    public InstanceProvider<RemoteDataSource> remoteDataSourceProvider;
    public InstanceProvider<DataMapper> dataMapperProvider;
    public RepositoryModuleFactory moduleFactory;
    public InstanceProvider<LocalDataStore> localDataStoreProvider;
    public InstanceProvider<DataRepository> dataRepositoryProvider;
    public InstanceProvider<RemoteProfileSource> remoteProfileSourceProvider;
    public InstanceProvider<ProfileMapper> profileMapperProvider;
    public InstanceProvider<LocalProfileStore> localProfileStoreProvider;
    public InstanceProvider<LocalSettingsStore> localSettingsStoreProvider;
    public InstanceProvider<LocalCacheStore> localCacheStoreProvider;
    public InstanceProvider<ProfileRepository> profileRepositoryProvider;
    public PreferencesFactory preferencesFactory;
    public InstanceProvider<RemoteSettingsSource> remoteSettingsSourceProvider;
    public InstanceProvider<AccountRepository> accountRepositoryProvider;
    public SettingsViewModelFactory settingsViewModelFactory;
    public AnalyticsFactory accountDetailsViewModelFactory;
    public AccountViewModelFactory accountSecurityViewModelFactory;
    public AccountViewModelFactory accountPreferencesViewModelFactory;
    public CustomProfilesFactory profilesViewModelFactory;
    public InstanceProvider<ServiceCacheManager> serviceCacheManagerProvider;
    public InstanceProvider<IdentityManager> identityManagerProvider;
    public HubViewModelFactory hubViewModelFactory;
    public InstanceProvider<ClientConfigRepository> clientConfigRepositoryProvider;
    public ClientConfigViewModelFactory clientConfigViewModelFactory;
    /**
     * The view model factory map. It is assigned inline in the constructor at the same moment it
     * is passed to ViewModelFactoryProvider.create.
     */
    public ProviderMapFactory viewModelFactories;
    public InstanceProvider<ViewModelFactory> viewModelFactoryProvider;
    public InstanceProvider<ResourceUrlDownloader> resourceUrlDownloaderProvider;
    public InstanceProvider<ServiceDataSource> serviceDataSourceProvider;
    public InstanceProvider<ServicePreferences> servicePreferencesProvider;

    public AppComponent(BaseModule baseModule, AndroidContext supportModule, EndpointPair endpointPair, ContextModule contextModule, PageControllerModule pageControllerModule, AndroidContext extraSupportModule, AndroidContext additionalSupportModule, DependenciesModule dependenciesModule) {
        this.pageControllerModule = pageControllerModule;
        this.supportModule = supportModule;
        this.endpointPair = endpointPair;
        this.contextModule = contextModule;
        appConfigurationProvider = ScopedProvider.wrap(new AppConfigurationFactory(dependenciesModule, 1));
        userSettingsProvider = ScopedProvider.wrap(new UserSettingsFactory(dependenciesModule, 1));
        serviceManagerProvider = ScopedProvider.wrap(new ServiceManagerFactory(dependenciesModule, 3));
        trackingViewModelFactory = new ServiceBoundFactory(appConfigurationProvider, userSettingsProvider, serviceManagerProvider, 1);
        contextFactory = ContextFactory.create(contextModule);
        generalInfoProvider = ScopedProvider.wrap(new GeneralInfoFactory(dependenciesModule, 3));
        accountStoreProvider = ScopedProvider.wrap(GeneralInfoFactory.create(contextModule));
        sessionStoreProvider = ScopedProvider.wrap(SessionStoreFactory.create(contextModule, contextFactory));
        // Takes accountStoreProvider and sessionStoreProvider, so both must be assigned on the
        // lines above.
        sessionManagerProvider = ScopedProvider.wrap(new SessionManagerFactory(contextModule, contextFactory, accountStoreProvider, sessionStoreProvider));
        // The authentication factory needs the session manager provider, which needs the two
        // stores; this chain fixes the order of the preceding lines.
        authenticationFactory = AuthenticationFactory.create(contextModule, appConfigurationProvider, contextFactory, generalInfoProvider, sessionManagerProvider);
        serviceManagerFactory = ServiceManagerFactory.create(extraSupportModule);
        authenticationFlowFactory = new AuthenticationFlowFactory(contextModule, authenticationFactory, serviceManagerFactory);
        remoteDataSourceProvider = ScopedProvider.wrap(AnalyticsFactory.createRemoteDataSource(sessionManagerProvider));
        dataMapperProvider = ScopedProvider.wrap(DataMapperFactory.InstanceHolder.INSTANCE);
        moduleFactory = RepositoryModuleFactory.create(baseModule, serviceManagerProvider);
        localDataStoreProvider = ScopedProvider.wrap(LocalDataStoreFactory.InstanceHolder.INSTANCE);
        // Combines the remote source, mapper, repository module factory, local store and
        // configuration, so all five providers must exist before this line.
        dataRepositoryProvider = ScopedProvider.wrap(DataRepositoryFactory.create(remoteDataSourceProvider, dataMapperProvider, moduleFactory, localDataStoreProvider, appConfigurationProvider));
        remoteProfileSourceProvider = ScopedProvider.wrap(RemoteProfileSourceFactory.create(sessionManagerProvider, accountStoreProvider));
        profileMapperProvider = ScopedProvider.wrap(ProfileMapperFactory.InstanceHolder.INSTANCE);
        localProfileStoreProvider = ScopedProvider.wrap(LocalProfileStoreFactory.InstanceHolder.INSTANCE);
        localSettingsStoreProvider = ScopedProvider.wrap(LocalSettingsStoreFactory.InstanceHolder.INSTANCE);
        localCacheStoreProvider = ScopedProvider.wrap(LocalCacheStoreFactory.InstanceHolder.INSTANCE);
        // The profile repository likewise needs its remote source, mapper and the three local
        // stores assigned first.
        profileRepositoryProvider = ScopedProvider.wrap(ProfileRepositoryFactory.create(remoteProfileSourceProvider, profileMapperProvider, localProfileStoreProvider, localSettingsStoreProvider, localCacheStoreProvider));
        preferencesFactory = PreferencesFactory.create(extraSupportModule, contextFactory);
        remoteSettingsSourceProvider = ScopedProvider.wrap(new SwitchingFactory(sessionManagerProvider, 2));
        // A single account repository provider backs the settings, account details, security,
        // preferences, custom profiles and hub factories, so all of them read the same provider.
        accountRepositoryProvider = ScopedProvider.wrap(RepositoryModuleFactory.accountRepository(additionalSupportModule, contextFactory));
        settingsViewModelFactory = new SettingsViewModelFactory(authenticationFlowFactory, dataRepositoryProvider, profileRepositoryProvider, preferencesFactory, moduleFactory, appConfigurationProvider, remoteSettingsSourceProvider, accountRepositoryProvider, userSettingsProvider);
        accountDetailsViewModelFactory = new AnalyticsFactory(accountRepositoryProvider, 3);
        accountSecurityViewModelFactory = new AccountViewModelFactory(accountRepositoryProvider, 2);
        accountPreferencesViewModelFactory = new AccountViewModelFactory(accountRepositoryProvider, 1);
        profilesViewModelFactory = new CustomProfilesFactory(accountRepositoryProvider, 3);
        // The service cache manager provider is created before the identity manager provider
        // because that provider takes it.
        serviceCacheManagerProvider = ScopedProvider.wrap(new ServiceBoundFactory(contextModule, contextFactory, serviceManagerProvider));
        identityManagerProvider = ScopedProvider.wrap(IdentityManagerFactory.create(contextFactory, serviceCacheManagerProvider));
        hubViewModelFactory = new HubViewModelFactory(identityManagerProvider, accountRepositoryProvider, authenticationFlowFactory, dataRepositoryProvider, profileRepositoryProvider, preferencesFactory, moduleFactory, appConfigurationProvider, remoteSettingsSourceProvider, userSettingsProvider);
        clientConfigRepositoryProvider = ScopedProvider.wrap(new ClientConfigFactory(dependenciesModule, 4));
        clientConfigViewModelFactory = new ClientConfigViewModelFactory(clientConfigRepositoryProvider, serviceManagerProvider, generalInfoProvider, 1);
        // Factories keyed by the view model class they create.
        ProviderMapFactory.Builder builder = new ProviderMapFactory.Builder<>(8);
        // Each view model class is put once. The map built from these entries is what
        // viewModelFactoryProvider hands out.
        builder.put(TrackingViewModel.class, trackingViewModelFactory);
        builder.put(SettingsViewModel.class, settingsViewModelFactory);
        builder.put(AccountDetailsViewModel.class, accountDetailsViewModelFactory);
        builder.put(AccountSecurityViewModel.class, accountSecurityViewModelFactory);
        builder.put(AccountPreferencesViewModel.class, accountPreferencesViewModelFactory);
        builder.put(CustomProfilesViewModel.class, profilesViewModelFactory);
        builder.put(HubViewModel.class, hubViewModelFactory);
        builder.put(ClientConfigViewModel.class, clientConfigViewModelFactory);
        // The assignment inside the call stores the built map in viewModelFactories while also
        // passing it to ViewModelFactoryProvider.create.
        viewModelFactoryProvider = ScopedProvider.wrap(ViewModelFactoryProvider.create(viewModelFactories = builder.build()));
        resourceUrlDownloaderProvider = ScopedProvider.wrap(new DownloaderFactory(dependenciesModule, 2));
        serviceDataSourceProvider = ScopedProvider.wrap(SwitchingFactory.create(serviceManagerProvider));
        servicePreferencesProvider = ScopedProvider.wrap(new PreferencesFactory(additionalSupportModule, contextFactory, 0));
    }

    /**
     * Builds a new AdSlotRegistry on each call from the context and the current configuration and
     * service manager.
     */
    public final AdSlotRegistry adSlotRegistry() {
        return new AdSlotRegistry(ContextFactory.provideContext(contextModule), appConfigurationProvider.get(), serviceManagerProvider.get());
    }

    /**
     * Endpoints are derived from the shared endpoint pair and the current configuration; nothing
     * is cached here.
     */
    public final ApiEndpoints apiEndpoints() {
        return ApiEndpointsFactory.provide(endpointPair, appConfigurationProvider.get());
    }

    /**
     * Builds a new repository on each call over the service data source and the service manager.
     */
    public final ServiceDataRepository serviceDataRepository() {
        return new ServiceDataRepository(serviceDataSourceProvider.get(), serviceManagerProvider.get());
    }
}
