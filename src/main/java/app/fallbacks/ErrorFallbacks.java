package app.fallbacks;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.collections.EmptyList;

/** Values that replace a failed request's result. */
public final class ErrorFallbacks {
    /** An empty list, whatever the error. */
    public static final Function<Throwable, List<Object>> EMPTY_LIST = error -> (List) EmptyList.INSTANCE;

    private ErrorFallbacks() {
    }
}
