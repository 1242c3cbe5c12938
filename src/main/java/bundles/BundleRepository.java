package bundles;

import com.evsanor.pressreader.android.core.Service;

import app.core.Resource;
import app.core.SubscriptionState;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The subscription state of each service, one subject per service: app.books.ServiceCacheManager
 * under the name the subscription responses' switchboard (analytics.ActionDispatcher kind 9) casts it to.
 */
public abstract class BundleRepository {
    /** The subject of the service, or null when none was made for it. */
    public abstract BehaviorSubject<Resource<SubscriptionState>> get(Service service);

    public final BehaviorSubject<Resource<SubscriptionState>> findCache(Service service) {
        return get(service);
    }
}
