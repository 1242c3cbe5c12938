package rxfunctions;

import io.reactivex.functions.BiConsumer;

/** Receives two values at once, such as a result and an error; usable as an RxJava BiConsumer. */
public interface PairConsumer<A, B> extends BiConsumer<A, B> {
    void acceptPair(A first, B second);

    @Override
    default void accept(A first, B second) {
        acceptPair(first, second);
    }
}
