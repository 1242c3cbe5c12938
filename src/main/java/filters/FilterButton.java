package filters;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

/**
 * One of the filter buttons of the publications hub: tapping it opens the catalogue with its
 * filter.
 */
public final class FilterButton {
    public final NewspaperFilter filter;

    public FilterButton(NewspaperFilter filter) {
        this.filter = filter;
    }
}
