package app.viewmodel;

public final class StateViewModelFactory implements jo.a_2 {
    @Override
    public final Object get() {
        return new StateViewModel();
    }

    public static final class InstanceHolder {
        public static final StateViewModelFactory instance = new StateViewModelFactory();
    }
}
