package app.combine;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

/** Functions for combineLatest. */
public final class CombineFunctions {
    /** The latest value of each source, as a Pair in source order. */
    public static final BiFunction<Object, Object, Pair<Object, Object>> LATEST = Pair::new;

    private CombineFunctions() {
    }
}
