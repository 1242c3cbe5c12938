package binding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Shared step: keeps a subscription with the others it is cleared with. */
public final class NewspaperThumbnailBinder {
    private NewspaperThumbnailBinder() {
    }

    public static void addDisposable(CompositeDisposable disposables, Disposable disposable) {
        disposables.add(disposable);
    }
}
