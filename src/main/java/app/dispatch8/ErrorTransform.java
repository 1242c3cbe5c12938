package app.dispatch8;

import java.util.List;

import kotlin.Pair;

/**
 * Keeps the (publication, recent orders) pairs whose publication was ordered at least once.
 */
public final class ErrorTransform implements io.reactivex.functions.Predicate {
    public static final ErrorTransform instance = new ErrorTransform();

    @Override
    public boolean test(Object value) {
        return !((List) ((Pair) value).getSecond()).isEmpty();
    }
}
