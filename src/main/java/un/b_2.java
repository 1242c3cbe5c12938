/*
 * Wraps RxJava's MaybeCallbackObserver built from a success consumer alone: errors go to
 * Logger2.error and an empty completion runs the no-op action. Every observer and Disposable call
 * forwards to the wrapped observer.
 */
package un;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import logging.Logger2;

/**
 * io.reactivex.internal.operators.maybe.MaybeCallbackObserver under its shrunk name, built with
 * the success consumer alone: an error is logged, an empty end does nothing.
 */
public final class b_2<T> implements MaybeObserver<T>, Disposable {
    private final MaybeCallbackObserver<T> observer;

    public b_2(Consumer<? super T> onSuccess) {
        observer = new MaybeCallbackObserver<>(onSuccess, Logger2::error, Functions.EMPTY_ACTION);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The wrapped observer keeps this upstream Disposable, which dispose and isDisposed then
        // act on.
        observer.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        observer.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
