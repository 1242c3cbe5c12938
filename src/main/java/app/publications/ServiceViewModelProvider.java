/*
 * Provider that creates a fresh ServiceViewModel on every call; InstanceHolder keeps a single
 * shared provider, which holds no state.
 */
package app.publications;

public final class ServiceViewModelProvider implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new ServiceViewModel();
    }

    public static final class InstanceHolder {
        public static final ServiceViewModelProvider INSTANCE = new ServiceViewModelProvider();
    }
}
