package wl;

import io.reactivex.Single;

/** Combines four loads into one value once all of them have succeeded. */
public final class DataCombiner {

    private DataCombiner() {
    }

    @SuppressWarnings("unchecked")
    public static <R> Single<R> combine(Single<?> first, Single<?> second, Single<?> third, Single<?> fourth, Combiner combiner) {
        return Single.zip(first, second, third, fourth, (a, b, c, d) -> (R) combiner.combine(a, b, c, d));
    }

    public interface Combiner {
        Object combine(Object first, Object second, Object third, Object fourth);
    }
}
