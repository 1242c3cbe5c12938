/*
 * javax.inject Provider that returns a new StartupComponent on every get. ProviderHolder.INSTANCE
 * is the shared provider.
 */
package app.core;

public final class ObjectProvider implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new StartupComponent();
    }

    public static final class ProviderHolder {
        public static final ObjectProvider INSTANCE = new ObjectProvider();
    }
}
