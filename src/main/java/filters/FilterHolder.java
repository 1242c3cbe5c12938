package filters;

/** Holds a filter that is loaded later; filter stays null until then. */
public final class FilterHolder {
    public volatile Object filter;

    public FilterHolder(int kind) {
    }
}
