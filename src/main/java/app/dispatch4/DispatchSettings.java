package app.dispatch4;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/** Shared steps for combining two results. */
public final class DispatchSettings {
    /** Pairs the two results, first with second. */
    public static final BiFunction<Object, Object, Pair<Object, Object>> combiner = Pair::new;

    private DispatchSettings() {
    }
}
