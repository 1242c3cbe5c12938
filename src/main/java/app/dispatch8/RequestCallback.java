package app.dispatch8;

import java.util.concurrent.Callable;

import app.issue.LibraryItemDownloader;

/** Background steps run through Single.fromCallable; kind 2 activates a library item's download. */
public final class RequestCallback implements Callable<Object> {
    public final Object target;

    public RequestCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Object call() {
        return ((LibraryItemDownloader) target).fetchActivation();
    }
}
