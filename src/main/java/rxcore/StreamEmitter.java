package rxcore;

import io.reactivex.Emitter;

/** The side of a stream a source pushes values into. */
public interface StreamEmitter<T> extends Emitter<T> {
}
