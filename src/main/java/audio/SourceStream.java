/*
 * Wraps an observable of source changes so callers get DisposableRef handles instead of raw
 * disposables.
 */
package audio;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import rxdisposables.DisposableRef;

/** Changes a playback source publishes. */
public final class SourceStream<T> {
    private final Observable<T> changes;

    public SourceStream(Observable<T> changes) {
        this.changes = changes;
    }

    /**
     * Returns a new wrapper, so this stream keeps delivering on its original thread.
     */
    public SourceStream<T> observeOn(Scheduler scheduler) {
        return new SourceStream<>(changes.observeOn(scheduler));
    }

    /** Errors go to RxJava's global handler. */
    public DisposableRef subscribe(Consumer<? super T> onNext) {
        // The handle lets the caller stop receiving changes.
        return DisposableRef.wrap(changes.subscribe(onNext));
    }

    public DisposableRef subscribeWithError(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return DisposableRef.wrap(changes.subscribe(onNext, onError));
    }
}
