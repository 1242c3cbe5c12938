package handlers;

import io.reactivex.functions.Consumer;

/** A consumer of a stream's result or error, picked by the handler's kind. */
public interface ResultHandler extends Consumer<Object> {
}
