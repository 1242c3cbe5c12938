package flows;

import io.reactivex.subjects.BehaviorSubject;

/** A value that changes over time: emit sets it, values replays the latest one and every later one. */
public final class ValueStream<T> {
    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    public void emit(T value) {
        subject.onNext(value);
    }
}
