/*
 * Sorts services into two groups by membership in a fixed list, checked through equals with Kotlin
 * contains.
 */
package app.core;

import com.evsanor.pressreader.android.core.Service;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

// Orders services not in onlineServices before those in it.
public final class ServiceOnlineComparator implements Comparator<Service> {
    public final List<Service> onlineServices;

    @Override
    public final int compare(Service first, Service second) {
        List<Service> onlineServices = this.onlineServices;
        boolean online1 = CollectionsKt.contains(onlineServices, first);
        // First in the list and second not gives 1, the reverse gives -1; equal membership gives
        // 0, so a stable sort keeps the order within each group.
        return online1 == CollectionsKt.contains(onlineServices, second) ? 0 : online1 ? 1 : -1;
    }

    public ServiceOnlineComparator(List<Service> onlineServices) {
        this.onlineServices = onlineServices;
    }
}
