package app.dispatch4;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

/** Combiners of a query with the result it produced. */
public final class RetryPolicy {
    private RetryPolicy() {
    }

    /** (query, result) to Pair(result, query): the result first, with the query it answers. */
    public static final BiFunction<Object, Object, Pair<Object, Object>> DEFAULT = (query, result) -> new Pair<>(result, query);
}
