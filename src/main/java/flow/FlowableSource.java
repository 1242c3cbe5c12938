/*
 * Each subscriber gets source through the backpressure operator that mode names: BUFFER queues
 * every item, DROP discards items the subscriber has not requested, and LATEST keeps only the
 * newest one.
 */
package flow;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

/** A flowable of events whose overflow, when the subscriber is slower, follows the given strategy. */
public final class FlowableSource<T> extends Flowable<T> {
    public final Flowable<T> source;
    public final BackpressureStrategy mode;

    public FlowableSource(Flowable<T> source, BackpressureStrategy mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        switch (mode) {
            case BUFFER:
                source.onBackpressureBuffer().subscribe(subscriber);
                break;
            case DROP:
                source.onBackpressureDrop().subscribe(subscriber);
                break;
            case LATEST:
                source.onBackpressureLatest().subscribe(subscriber);
                break;
            // MISSING and ERROR land here: no operator is added, so how overflow is handled is
            // left to source and the subscriber.
            default:
                source.subscribe(subscriber);
        }
    }
}
