package requests;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import subscribers.CallbackSubscriber;

/** A server request that runs once subscribed, on the IO scheduler. */
public final class PendingRequest<T> {
    public final Single<T> request;

    public PendingRequest(Single<T> request) {
        this.request = request;
    }

    public Disposable subscribe(CallbackSubscriber<T> subscriber) {
        return request.subscribeOn(Schedulers.io())
                .subscribe(subscriber.callbacks::onResult, subscriber.callbacks::onError);
    }

    /** The request as a step that completes when the answer came (its value dropped), on the IO scheduler. */
    public io.reactivex.CompletableSource asSource() {
        return request.subscribeOn(Schedulers.io()).ignoreElement();
    }
}
