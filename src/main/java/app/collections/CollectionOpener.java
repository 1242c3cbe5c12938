package app.collections;

import io.reactivex.disposables.Disposable;

/** Opens a collection; while an open is running its task waits here, and cancelling drops it. */
public final class CollectionOpener {
    public Disposable pendingTask;
}
