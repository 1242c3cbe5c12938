package app.core;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;

import bus.RxBus;
import events.ServiceChange;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** The app's registry of services; ServiceCache is the one that keeps them. */
public interface ServiceManager {
    Service findById(Long id);

    Service getService(String name);

    /** The service in use now: getCurrentService under the name the search screen uses. */
    default Service getService() {
        return getCurrentService();
    }

    /** The service of that name, under the name the payment screen looks it up by. */
    default Service findService(String name) {
        return getService(name);
    }

    List<Service> getAllServices();

    /** Every service, under the name the article flow uses. */
    default List<Service> getServices() {
        return getAllServices();
    }

    List<Service> getVisibleServices();

    Service getCurrentService();

    Service getFallbackService();

    Service getMostRecent();

    /** Calls the consumer on each change of the current service until the result is disposed. */
    default Disposable subscribe(Consumer<? super ServiceChange> consumer) {
        return RxBus.instance.listen(ServiceChange.class).subscribe(consumer);
    }

    /** The service the user works in now (the current one). */
    default Service activeService() {
        return getCurrentService();
    }

    default boolean hasServices() {
        return !getAllServices().isEmpty();
    }

    /** The service lets the user read: unlimited access, or a subscription that is on and not expired. */
    default boolean hasAccess(Service service) {
        SubscriptionState state = service == null ? null : service.subscriptionState;
        return service != null && (service.unlimitedAccess || state != null && state.isSubscribed() && !state.isExpired());
    }

    /** Some service's subscription is a premium one. */
    default boolean isPremium() {
        for (Service service : getAllServices()) {
            if (service.subscriptionState != null && service.subscriptionState.isPremium) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the named service the one worked in: unless silent, the change to it is posted on the
     * bus as a ServiceChange. The service, or null when none has that name.
     */
    default Service selectService(String name, boolean silent) {
        Service previous = getCurrentService();
        Service service = getService(name);
        if (service != null && !silent) {
            RxBus.instance.post(new ServiceChange(service, previous));
        }
        return service;
    }

    /** The service the app starts in: the fallback (configured) service. */
    default Service getPrimary() {
        return getFallbackService();
    }

    /** The service the user works in now, under the name the login screen uses. */
    default Service getActiveService() {
        return getCurrentService();
    }
}
