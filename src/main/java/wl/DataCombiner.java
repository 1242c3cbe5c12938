package wl;

/** Combines four loads into one value once all of them have succeeded. */
public final class DataCombiner {

    private DataCombiner() {
    }

    public interface Combiner {
        Object combine(Object first, Object second, Object third, Object fourth);
    }
}
