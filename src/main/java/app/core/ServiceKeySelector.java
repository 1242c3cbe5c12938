/*
 * Kotlin function returning a service's name; ServiceCache.refreshKey hands the shared INSTANCE to
 * joinToString to build servicesKey.
 */
package app.core;

import com.evsanor.pressreader.android.core.Service;

import kotlin.jvm.functions.Function1;

public final class ServiceKeySelector implements Function1<Service, String> {
    public static final ServiceKeySelector INSTANCE = new ServiceKeySelector();

    @Override
    public final String invoke(Service service) {
        return service.getName();
    }

    public ServiceKeySelector() {
    }
}
