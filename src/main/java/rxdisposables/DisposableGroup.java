package rxdisposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Subscriptions that are cancelled together; clear keeps the group usable, dispose does not. */
public final class DisposableGroup implements DisposableRef {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** False, and the subscription is cancelled, when the group is already disposed. */
    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
