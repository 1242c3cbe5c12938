/*
 * Passes each loaded subscription state to a newly built ResultHandler that gets the same manager,
 * service and subject, so that handler's logic is what updates the cached subject.
 */
package handlers;

import com.evsanor.pressreader.android.core.Service;

import app.books.ServiceCacheManager;
import app.callbacks.ResultHandler;
import app.core.Resource;
import app.core.SubscriptionState;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/** Puts a service's loaded subscription state into its cached subject (ResultHandler kind 1 does it). */
public final class SubscriptionLoadedHandler implements Consumer<SubscriptionState> {
    public final ServiceCacheManager manager;
    public final Service service;
    public final BehaviorSubject<Resource<SubscriptionState>> subject;

    public SubscriptionLoadedHandler(ServiceCacheManager manager, Service service, BehaviorSubject<Resource<SubscriptionState>> subject) {
        this.manager = manager;
        this.service = service;
        this.subject = subject;
    }

    @Override
    public void accept(SubscriptionState state) {
        // A fresh ResultHandler is made on every call; this class keeps only its three constructor
        // arguments.
        new ResultHandler(manager, service, subject).accept(state);
    }
}
