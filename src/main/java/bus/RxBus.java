package bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.UnicastProcessor;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus: post sends an event to every current listener of its type, and the last
 * event of each class is kept for observeSticky.
 */
public final class RxBus {
    public static final RxBus instance = new RxBus();

    // Serialized, because events are posted from any thread.
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    // Keyed by the event's own class.
    private final Map<Class<?>, Object> lastEvents = new ConcurrentHashMap<>();

    private RxBus() {}

    public void post(Object event) {
        lastEvents.put(event.getClass(), event);
        subject.onNext(event);
    }

    /**
     * Events of the type (subclasses included) posted after subscription. Buffered, so a slow
     * listener loses none.
     */
    public <T> Flowable<T> listen(Class<T> type) {
        return subject.toFlowable(BackpressureStrategy.BUFFER).ofType(type);
    }

    /** Like listen, but first replays the last event posted with exactly this class, if any. */
    public <T> Flowable<T> observeSticky(Class<T> type) {
        return Flowable.defer(() -> {
            // Join the live stream before reading the last event, so nothing posted in between is lost.
            UnicastProcessor<T> live = UnicastProcessor.create();
            Disposable connection = listen(type).subscribe(live::onNext, live::onError, live::onComplete);
            Object last = lastEvents.get(type);
            Flowable<T> events = last == null ? live : live.startWith(type.cast(last));
            return events.doFinally(connection::dispose);
        });
    }
}
