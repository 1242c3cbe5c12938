/*
 * Callback that accepts any non-null Resource and returns Unit. observeIssues uses it for its
 * first-page load, whose result arrives through the key's subject.
 */
package catalog2;

import app.core.Resource;

public final class ResultIgnorerB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ResultIgnorerB instance = new ResultIgnorerB();

    public ResultIgnorerB() {
        super(1);
    }

    @Override
    public final Object invoke(Object resource) {
        Resource it = (Resource) resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return kotlin.Unit.INSTANCE;
    }
}
