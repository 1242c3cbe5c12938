package presenters;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import publications.PublicationsPresenter;

/** Ends of a presenter's load: kind 19 hands the publications (or the error) to a PublicationsPresenter. */
public final class PresenterCallbacks implements SingleObserver<Object> {
    public final Object target;

    public PresenterCallbacks(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object value) {
        ((PublicationsPresenter) target).onLoaded((List) value);
    }

    @Override
    public void onError(Throwable e) {
        ((PublicationsPresenter) target).onError(e);
    }
}
