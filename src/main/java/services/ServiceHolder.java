package services;

import com.evsanor.pressreader.android.core.Service;

import app.session.ServiceProvider;
import bus.RxBus;
import events.ServiceChange;
import events.ServiceUpdatedEvent;
import events.UserChangedEvent;
import io.reactivex.Flowable;

/**
 * The current service of a screen that shows the account, and the bus events after which it shows
 * the account again: the service updated (signed in or out), the user changed, the service changed.
 */
public final class ServiceHolder {
    /** The service updated, or the current service changed: signed in, signed out or deleted. */
    public final Flowable<Object> serviceAuthenticationObservable = Flowable.merge(RxBus.instance.listen(ServiceUpdatedEvent.class),
            RxBus.instance.listen(ServiceChange.class));
    public final Flowable<UserChangedEvent> signInOfTrialAccountResult = RxBus.instance.listen(UserChangedEvent.class);
    public final Flowable<ServiceChange> serviceErrorCodeObservable = RxBus.instance.listen(ServiceChange.class);

    /** The service the app shows now, or null. */
    public Service getService() {
        return ServiceProvider.getCurrentService();
    }
}
