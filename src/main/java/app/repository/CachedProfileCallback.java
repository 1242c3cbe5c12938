package app.repository;

import java.util.concurrent.Callable;

import app.activation.DqResponse;
import mapper.ProfileCallback;

/** A cached get-user-profile reply handed to the caller's mapper (kind 0, the only one). */
public final class CachedProfileCallback<T> implements Callable<T> {
    public final ProfileCallback<T> callback;
    public final DqResponse response;

    public CachedProfileCallback(ProfileCallback<T> callback, DqResponse response, int kind) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public T call() throws Exception {
        return callback.map(response);
    }
}
