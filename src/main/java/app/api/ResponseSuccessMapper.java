package app.api;

import java.util.List;

import io.reactivex.Observable;

/**
 * Turns a loaded list into a stream of its items.
 */
public final class ResponseSuccessMapper implements io.reactivex.functions.Function {
    public static final ResponseSuccessMapper instance = new ResponseSuccessMapper();

    @Override
    public Object apply(Object value) {
        return Observable.fromIterable((List) value);
    }
}
