/*
 * Carries five externally built services, stored as-is from the constructor with no null checks. A
 * null argument therefore surfaces only later, for example when provideServiceManager or
 * provideLoader reads serviceManager.
 */
package app.di;

import app.core.PaymentService;
import app.core.ServiceManager;
import app.data.AppConfig;
import app.data.DataSource;
import app.data.DatabaseHelper;

public final class AppDependencies {
    public final ServiceManager serviceManager;

    public final DatabaseHelper cache;

    public final PaymentService provider;

    public final AppConfig repository;

    public final DataSource preferences;

    /**
     * Always false, because the field is final and initialised inline rather than from the
     * constructor.
     */
    public final boolean enabled = false;

    public AppDependencies(ServiceManager serviceManager, DatabaseHelper cacheSource,
                           PaymentService cacheStore, AppConfig connectivityMonitor,
                           DataSource networkMonitor) {
        this.serviceManager = serviceManager;
        this.cache = cacheSource;
        this.provider = cacheStore;
        this.repository = connectivityMonitor;
        this.preferences = networkMonitor;
    }
}
