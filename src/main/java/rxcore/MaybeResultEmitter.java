package rxcore;

/** The side of a Maybe a source signals into: at most one of success, completion or error. */
public interface MaybeResultEmitter<T> {
    void onSuccess(T value);

    void onComplete();

    void onError(Throwable error);
}
