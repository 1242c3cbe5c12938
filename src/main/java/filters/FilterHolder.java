package filters;

/** Holds a filter that is loaded later; filter stays null until then. */
public final class FilterHolder {
    /** Which filter this holder is for. */
    public final int kind;
    public volatile Object filter;

    public FilterHolder(int kind) {
        this.kind = kind;
    }
}
