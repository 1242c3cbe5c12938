/*
 * Provider that makes a new StateViewModel on every get; InstanceHolder keeps one shared factory,
 * created when the holder class is first used.
 */
package app.viewmodel;

public final class StateViewModelFactory implements javax.inject.Provider {
    @Override
    public final Object get() {
        return new StateViewModel();
    }

    public static final class InstanceHolder {
        public static final StateViewModelFactory instance = new StateViewModelFactory();
    }
}
