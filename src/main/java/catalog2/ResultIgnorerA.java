/*
 * Callback that accepts any non-null Resource and returns Unit. load and loadAllIssuesIfNeeded use
 * it because their results arrive through the key's subject.
 */
package catalog2;

import app.core.Resource;

public final class ResultIgnorerA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ResultIgnorerA instance = new ResultIgnorerA();

    public ResultIgnorerA() {
        super(1);
    }

    @Override
    public final Object invoke(Object resource) {
        Resource it = (Resource) resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return kotlin.Unit.INSTANCE;
    }
}
