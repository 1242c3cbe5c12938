package catalog2;

import core.Resource;

/**
 * Ignores the result. Passed by loadAllIssuesIfNeeded, whose caller reads the subject instead.
 */
public final class ResultIgnorerA extends xo.k_2 implements wo.l_2 {
    public static final ResultIgnorerA instance = new ResultIgnorerA();

    public ResultIgnorerA() {
        super(1);
    }

    @Override
    public final Object invoke(Object resource) {
        Resource it = (Resource) resource;
        xo.i_2.f(it, "it");
        return ko.m_2.a;
    }
}
