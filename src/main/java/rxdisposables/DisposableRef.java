package rxdisposables;

import io.reactivex.disposables.Disposable;

/** A handle on a subscription that can be cancelled. */
public interface DisposableRef extends Disposable {

    /** The given RxJava disposable under this type. */
    static DisposableRef wrap(Disposable disposable) {
        if (disposable instanceof DisposableRef) {
            return (DisposableRef) disposable;
        }
        return new DisposableRef() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
