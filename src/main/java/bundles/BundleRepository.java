package bundles;

import java.util.HashMap;
import java.util.Map;

import com.evsanor.pressreader.android.core.Service;

import app.core.Resource;
import app.core.SubscriptionState;
import io.reactivex.subjects.BehaviorSubject;

/** The subscription state of each service, one subject per service, created on first use. */
public final class BundleRepository {
    private final Map<Long, BehaviorSubject<Resource<SubscriptionState>>> caches = new HashMap<>();

    /** The subject of the service, or null when nothing has asked for that service yet. */
    public synchronized BehaviorSubject<Resource<SubscriptionState>> findCache(Service service) {
        return service == null ? null : caches.get(service.id);
    }

    /** The subject of the service, created (loading) when missing. */
    public synchronized BehaviorSubject<Resource<SubscriptionState>> getCache(Service service) {
        BehaviorSubject<Resource<SubscriptionState>> subject = caches.get(service.id);
        if (subject == null) {
            subject = BehaviorSubject.createDefault(new Resource.Loading<>());
            caches.put(service.id, subject);
        }
        return subject;
    }
}
