package fallbacks;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * The value a list request gives instead of its error (Single.onErrorReturn): an empty list.
 */
public final class ErrorFallback implements Function<Throwable, List<Object>> {
    public static final ErrorFallback INSTANCE = new ErrorFallback();

    private ErrorFallback() {
    }

    @Override
    public List<Object> apply(Throwable error) {
        return Collections.emptyList();
    }
}
