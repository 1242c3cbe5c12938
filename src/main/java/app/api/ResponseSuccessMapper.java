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

    /**
     * Gathers a log source (a Callable giving the log text) into the logs to send, off the calling
     * thread's result: maps the source to a Single of LogUploader.Logs.
     */
    public static final io.reactivex.functions.Function<java.util.concurrent.Callable<String>, io.reactivex.Single<app.logs.LogUploader.Logs>> INSTANCE =
            source -> io.reactivex.Single.fromCallable(() -> new app.logs.LogUploader.Logs(source.call()));
}
