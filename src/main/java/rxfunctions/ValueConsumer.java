package rxfunctions;

import io.reactivex.functions.Consumer;

/** Receives one value at a time; usable wherever RxJava takes a Consumer. */
public interface ValueConsumer<T> extends Consumer<T> {
}
