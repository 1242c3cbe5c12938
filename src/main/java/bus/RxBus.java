package bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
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
            Object last = lastEvents.get(type);
            Flowable<T> events = listen(type);
            return last == null ? events : events.startWith(type.cast(last));
        });
    }
}
