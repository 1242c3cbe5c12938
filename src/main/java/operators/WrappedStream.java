package operators;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import logging.Logger2;

/**
 * One step of a start sequence: it completes when its source does, and a failing step is logged
 * and counts as done, so the steps after it still run.
 */
public final class WrappedStream extends Completable {
    public final CompletableSource source;

    public WrappedStream(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                Logger2.error(e);
                observer.onComplete();
            }
        });
    }
}
