package app.publications.hub;

/** A screen that holds publication lists and takes over their filter-button clicks. */
public final class FilterHost {

    private FilterHost() {
    }

    /**
     * Marks a parent fragment that handles the filter clicks of its child lists: the list passes
     * the click on to its toolbar's listener instead of opening the catalogue itself.
     */
    public interface Listener {
    }
}
