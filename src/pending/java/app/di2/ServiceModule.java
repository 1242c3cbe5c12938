/*
 * Carries the configuration, app config, analytics tracker and service cache into the dependency
 * graph; AppComponentImpl passes it as dataModule to several provider factories.
 */
package app.di2;

import analytics2.AnalyticsTracker;
import articles.ArticleActions;
import app.service.auth.ServiceAuthManager;
import billing.BillingClient;
import config.AppConfig;
import config.DatabaseHelper;
import config.DataSource;
import hotspot.HotspotManager;
import app.core.ServiceCache;
import store.SessionStore;
import app.util2.i_2;

import org.jetbrains.annotations.NotNull;

public final class ServiceModule {

    @NotNull public final DataSource configuration;

    @NotNull public final AppConfig appConfiguration;

    @NotNull public final AnalyticsTracker analytics;

    @NotNull public final ServiceCache pageCache;

    public ServiceModule(
            @NotNull DataSource configuration,
            @NotNull AppConfig appConfiguration,
            @NotNull AnalyticsTracker analytics,
            @NotNull HotspotManager hotspotManager,
            @NotNull DatabaseHelper databaseHelper,
            @NotNull ArticleActions articleActions,
            @NotNull SessionStore serviceMapper,
            @NotNull BillingClient billingClient,
            @NotNull ServiceAuthManager serviceAuthManager,
            @NotNull ServiceCache pageCache) {
        // The constructor keeps four of its ten arguments in fields; serviceMapper is first handed
        // to i_2.f with its parameter name.
        i_2.f(serviceMapper, "serviceMapper");
        this.configuration = configuration;
        this.appConfiguration = appConfiguration;
        this.analytics = analytics;
        this.pageCache = pageCache;
    }
}
