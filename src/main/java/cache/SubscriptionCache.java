package cache;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.registration.Subscription;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriptionCache {
    public final ConcurrentHashMap<Long, io.reactivex.Single<List<Subscription>>> subscriptions = new ConcurrentHashMap<>();

    /**
     * Drops the cached list for the service id. Removing a key that is absent does
     * nothing.
     */
    public final void evict(Service service) {
        this.subscriptions.remove(Long.valueOf(service.id));
    }
}
