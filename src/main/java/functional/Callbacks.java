package functional;

/** What to do with a request's result or failure. */
public interface Callbacks<T> {
    /** Ignores both. */
    Callbacks<Object> NO_OP = new Callbacks<Object>() {
        @Override
        public void onResult(Object result) {
        }

        @Override
        public void onError(Throwable error) {
        }
    };

    void onResult(T result);

    void onError(Throwable error);
}
