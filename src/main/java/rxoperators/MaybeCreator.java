/*
 * Adapts a callback-style MaybeSubscribeAction into an RxJava Maybe. Each subscription makes a
 * fresh ResultEmitter. It gives the emitter to the observer as its Disposable, then runs the
 * action against it. The emitter is an atomic slot that flips to DisposalState.DISPOSED on the
 * first terminal signal or on dispose. The observer therefore sees at most one of success,
 * completion or error. Later successes and completions are dropped, and later errors go to
 * RxJavaPlugins.
 */
package rxoperators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import rxcore.MaybeResultEmitter;
import rxcore.MaybeSubscribeAction;
import rxdisposables.DisposableRef;
import rxhelpers.DisposalState;

/** A Maybe whose subscribers are served by a MaybeSubscribeAction. */
public final class MaybeCreator<T> extends Maybe<T> {
    private final MaybeSubscribeAction<T> source;

    public MaybeCreator(MaybeSubscribeAction<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        ResultEmitter<T> emitter = new ResultEmitter<>(observer);
        // onSubscribe comes before the action runs, so the observer already holds the emitter and
        // can dispose it while the action is still signalling.
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable error) {
            // Fatal throwables are rethrown. Any other throwable from the action ends the Maybe
            // through onError, or reaches RxJavaPlugins if the emitter already terminated.
            Exceptions.throwIfFatal(error);
            emitter.onError(error);
        }
    }

    /**
     * Signals downstream at most once: each signal swaps DISPOSED into the slot and only the caller
     * that saw another value goes on.
     */
    public static final class ResultEmitter<T> extends AtomicReference<DisposableRef>
            implements MaybeResultEmitter<T>, DisposableRef {
        public final MaybeObserver<? super T> downstream;

        public ResultEmitter(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            // The plain get() skips the swap once terminated. getAndSet then lets only one of
            // several racing callers see a previous value other than DISPOSED and signal
            // downstream.
            if (get() != DisposalState.DISPOSED) {
                DisposableRef previous = getAndSet(DisposalState.DISPOSED);
                if (previous != DisposalState.DISPOSED) {
                    try {
                        // RxJava does not allow null values, so a null success becomes an error
                        // instead.
                        if (value == null) {
                            downstream.onError(new NullPointerException("onSuccess called with null."));
                        } else {
                            downstream.onSuccess(value);
                        }
                    } finally {
                        // Whatever the slot held before is disposed after the signal. Doing it in
                        // finally releases it even when downstream throws; null means the slot
                        // held nothing.
                        if (previous != null) {
                            previous.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public void onComplete() {
            if (get() != DisposalState.DISPOSED) {
                DisposableRef previous = getAndSet(DisposalState.DISPOSED);
                if (previous != DisposalState.DISPOSED) {
                    try {
                        downstream.onComplete();
                    } finally {
                        if (previous != null) {
                            previous.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // A null error is swapped for an NPE first, so downstream and RxJavaPlugins never
            // receive null.
            if (error == null) {
                error = new NullPointerException("onError called with null.");
            }
            if (get() != DisposalState.DISPOSED) {
                DisposableRef previous = getAndSet(DisposalState.DISPOSED);
                if (previous != DisposalState.DISPOSED) {
                    try {
                        downstream.onError(error);
                    } finally {
                        if (previous != null) {
                            previous.dispose();
                        }
                    }
                    return;
                }
            }
            // Reached only when the emitter already terminated or was disposed. The error cannot
            // go downstream, so it is reported here instead of being lost.
            RxJavaPlugins.onError(error);
        }

        @Override
        public void dispose() {
            DisposableRef current = get();
            if (current != DisposalState.DISPOSED) {
                // Only the caller whose swap finds a real resource disposes it, so a resource is
                // never disposed twice.
                current = getAndSet(DisposalState.DISPOSED);
                if (current != DisposalState.DISPOSED && current != null) {
                    current.dispose();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposalState.DISPOSED;
        }
    }
}
