package app.events;

import bus.RxBus;
import events.ServiceAddedEvent;
import events.ServiceRecord;
import events.ServiceUpdatedEvent;
import io.reactivex.Flowable;

/** The changes of the services on this device, from the bus: a service added, removed or updated. */
public final class EventSource {
    public final Flowable<Object> observable = Flowable.merge(
            RxBus.instance.listen(ServiceAddedEvent.class),
            RxBus.instance.listen(ServiceRecord.class),
            RxBus.instance.listen(ServiceUpdatedEvent.class));
}
