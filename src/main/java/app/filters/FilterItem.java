package app.filters;

import filters.FilterButton;

/** One button of the hub's filter row: its title and the filter it opens. */
public final class FilterItem {
    public final String title;
    public final FilterButton button;

    public FilterItem(String title, FilterButton button) {
        this.title = title;
        this.button = button;
    }
}
