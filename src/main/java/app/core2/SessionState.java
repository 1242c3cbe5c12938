/*
 * Groups the app configuration, the user settings and the store for a session. The first two are
 * checked for null, while the store is kept without a check.
 */
package app.core2;

import catalog.Store;

import config.AppConfig;
import config.DataSource;

import kotlin.jvm.internal.Intrinsics;

public final class SessionState {
    public final AppConfig configuration;

    public final DataSource settings;

    public final Store store;

    public SessionState(AppConfig appConfig, DataSource dataSource, Store store) {
        Intrinsics.checkNotNullParameter(appConfig, "appConfiguration");
        Intrinsics.checkNotNullParameter(dataSource, "userSettings");
        this.configuration = appConfig;
        this.settings = dataSource;
        this.store = store;
    }
}
