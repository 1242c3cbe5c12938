package network;

import io.reactivex.SingleTransformer;

import logging.Logger2;

/** Steps shared by the requests made as Singles. */
public final class RequestTransformers {
    private RequestTransformers() {
    }

    /** Logs a failed request with its address, and passes the result or the failure on. */
    public static <T> SingleTransformer<T, T> forUrl(String url) {
        return upstream -> upstream.doOnError(error -> Logger2.error(new Exception(url, error)));
    }
}
