package lazy;

import kotlin.Result;

/** Java access to a boxed kotlin.Result value, as ResultKt.createFailure makes it. */
public final class Results {
    private Results() {
    }

    /** The failure's throwable, or null when the value is a success. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
