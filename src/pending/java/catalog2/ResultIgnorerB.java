package catalog2;

import core.Resource;

/**
 * Ignores the result. Passed by observeIssues, whose observer reads the subject instead.
 */
public final class ResultIgnorerB extends xo.k_2 implements wo.l_2 {
    public static final ResultIgnorerB instance = new ResultIgnorerB();

    public ResultIgnorerB() {
        super(1);
    }

    @Override
    public final Object invoke(Object resource) {
        Resource it = (Resource) resource;
        xo.i_2.f(it, "it");
        return ko.m_2.a;
    }
}
