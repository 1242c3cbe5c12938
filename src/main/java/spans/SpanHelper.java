package spans;

/** Grid spans of the sectioned lists. */
public final class SpanHelper {
    private SpanHelper() {
    }

    /** The columns a row spans: one on a tablet, the whole two-column grid (rss_column_count) on a phone. */
    public static int spanCount(boolean tablet) {
        return tablet ? 1 : 2;
    }
}
