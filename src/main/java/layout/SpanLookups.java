package layout;

/** The grid span given to the rows of a sectioned feed (see HomefeedAdapter.setSpans). */
public final class SpanLookups {
    /** A span the span lookup clamps to the grid's column count: the row fills the grid row. */
    public static final int FULL_ROW = Integer.MAX_VALUE;

    private SpanLookups() {
    }

    /** One cell per row in compact mode, otherwise the full row. */
    public static int create(boolean compact) {
        return compact ? 1 : FULL_ROW;
    }
}
