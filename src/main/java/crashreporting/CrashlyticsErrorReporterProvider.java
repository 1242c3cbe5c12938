/*
 * Provider that returns a new CrashlyticsErrorReporter on every get call; SingletonHolder keeps
 * one shared instance of this provider.
 */
package crashreporting;

public final class CrashlyticsErrorReporterProvider implements javax.inject.Provider {
    @Override
    public final Object get() {
        return new CrashlyticsErrorReporter();
    }

    public static final class SingletonHolder {
        public static final CrashlyticsErrorReporterProvider INSTANCE = new CrashlyticsErrorReporterProvider();
    }
}
