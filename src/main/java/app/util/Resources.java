package app.util;

import app.core.Resource;

/** Null-safe reads of a Resource. */
public final class Resources {
    private Resources() {
    }

    /** The resource's data, or null for no resource. */
    public static <T> T getData(Resource<T> resource) {
        return resource != null ? resource.getData() : null;
    }

    public static boolean isSuccess(Resource<?> resource) {
        return resource instanceof Resource.Success;
    }
}
