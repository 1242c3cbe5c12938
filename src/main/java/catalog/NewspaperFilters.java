package catalog;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

/** Factory of catalogue filters. */
public final class NewspaperFilters {
    private NewspaperFilters() {
    }

    /** A filter over the whole catalogue, to be narrowed by the caller. */
    public static NewspaperFilter create() {
        return new NewspaperFilter(NewspaperFilter.Mode.All);
    }

    /** The default catalogue filter (the whole catalogue, see create), for the caller to narrow. */
    public static NewspaperFilter createDefault() {
        return create();
    }
}
