package app.functions;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

/** Functions that join two results of a zip. */
public final class Zippers {
    /** Both results as a Pair, first to first. */
    public static final BiFunction<Object, Object, Pair<Object, Object>> TO_PAIR = Pair::new;

    private Zippers() {
    }
}
