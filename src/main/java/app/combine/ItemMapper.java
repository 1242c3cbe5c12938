/*
 * A singleton one-argument Kotlin lambda that rejects a null resource, then returns
 * AppUtils.isFinishedResult for it.
 */
package app.combine;

import app.core.Resource;
import app.util.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemMapper extends Lambda implements Function1 {
    public static final ItemMapper INSTANCE = new ItemMapper();

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "it");
        return AppUtils.isFinishedResult(resource);
    }

    public ItemMapper() {
        super(1);
    }
}
