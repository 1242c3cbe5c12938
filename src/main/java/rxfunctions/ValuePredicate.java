package rxfunctions;

import io.reactivex.functions.Predicate;

/** Tests one value; usable wherever RxJava takes a Predicate. */
public interface ValuePredicate<T> extends Predicate<T> {
}
