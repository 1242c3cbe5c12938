package rxcore;

/** Runs for each subscriber of a Maybe built by rxoperators.MaybeCreator. */
public interface MaybeSubscribeAction<T> {
    void subscribe(MaybeResultEmitter<T> emitter);
}
