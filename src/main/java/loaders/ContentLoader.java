package loaders;

import android.content.Context;

import app.core.ServiceCache;

/** Loads content for the registered services; holds the context and the service cache it reads. */
public final class ContentLoader {
    public ContentLoader(Context context, ServiceCache serviceCache) {
    }
}
