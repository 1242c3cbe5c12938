package helpers;

import app.core.Resource;

/** State tests on a Resource: a Cached resource is one still being refreshed, so it counts as loading. */
public final class ResourceHelpers {
    private ResourceHelpers() {
    }

    public static boolean isLoading(Resource<?> resource) {
        return resource instanceof Resource.Loading || resource instanceof Resource.Cached;
    }

    public static boolean isSuccess(Resource<?> resource) {
        return resource instanceof Resource.Success;
    }
}
