/*
 * Builds a new ReaderService on each get from four injected providers. It asks for config,
 * Context, general info and login store in that order, but passes them to the constructor as
 * config, login store, general info and Context. create is a static wrapper around the constructor
 * with the same argument order.
 */
package app.di;

import android.content.Context;

import di.Provider;

import config.AppConfig;

import config.GeneralInfo;

import session.LoginStore;

import reader.ReaderService;

public final class ReaderServiceFactory implements Provider {
    public final ContextModule module;
    public final Provider<AppConfig> configProvider;
    public final Provider<Context> contextProvider;
    public final Provider<GeneralInfo> generalInfoProvider;
    public final Provider<LoginStore> requestHelperProvider;

    /**
     * Providers are stored, not called, so nothing is resolved until get runs; a null provider
     * fails only then.
     */
    public ReaderServiceFactory(
            final ContextModule module,
            final Provider<AppConfig> configProvider,
            final Provider<Context> contextProvider,
            final Provider<GeneralInfo> generalInfoProvider,
            final Provider<LoginStore> requestHelperProvider
    ) {
        super();
        this.module = module;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.generalInfoProvider = generalInfoProvider;
        this.requestHelperProvider = requestHelperProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried on every get, so whether the same config, Context, info and
        // store come back each time depends on how those providers were wrapped.
        final AppConfig appConfiguration = this.configProvider.get();
        final Context context = this.contextProvider.get();
        final GeneralInfo generalInfo = this.generalInfoProvider.get();
        final LoginStore requestHelper = this.requestHelperProvider.get();
        final ReaderService readerService = new ReaderService(appConfiguration, requestHelper,
                generalInfo, context);
        return readerService;
    }

    public static ReaderServiceFactory create(final ContextModule contextModule,
                                              final Provider<AppConfig> configProvider,
                                              final Provider<Context> contextProvider,
                                              final Provider<GeneralInfo> generalInfoProvider,
                                              final Provider<LoginStore> requestHelperProvider) {
        return new ReaderServiceFactory(contextModule, configProvider, contextProvider,
                generalInfoProvider, requestHelperProvider);
    }
}
