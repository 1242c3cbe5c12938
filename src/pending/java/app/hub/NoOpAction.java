package app.hub;

/**
 * Shared zero-argument callback that does nothing and returns the same constant on every call.
 */
public final class NoOpAction extends xo.k_2 implements wo.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ko.m_2.a;
    }
}
