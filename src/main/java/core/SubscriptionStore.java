package core;

import app.core.ServiceManager;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The user's subscriptions: the services on this device the user is signed in to. load reads
 * them from the service manager and keeps them for getSubscriptions.
 */
public final class SubscriptionStore {
    public final ServiceManager serviceManager;
    public volatile List<Service> subscriptions = Collections.emptyList();

    public SubscriptionStore(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    /** Reads the subscriptions when called; without refresh, kept ones are returned as they are. */
    public Callable<List<Service>> load(boolean refresh) {
        return () -> {
            if (refresh || subscriptions.isEmpty()) {
                List<Service> authorized = new ArrayList<>();
                for (Service service : serviceManager.getAllServices()) {
                    if (service.isAuthorized()) {
                        authorized.add(service);
                    }
                }
                subscriptions = authorized;
            }
            return subscriptions;
        };
    }

    public List<Service> getSubscriptions() {
        return subscriptions;
    }
}
