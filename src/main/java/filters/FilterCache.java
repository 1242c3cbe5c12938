package filters;

import android.util.LruCache;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import app.di.AppComponent3;
import catalog.CatalogRepository;

import static app.catalog.CatalogFiltersKt.createAllFilter;

/**
 * The catalogue lists kept per filter, shared app-wide: cache (= primaryCache) holds the
 * publications of a filter as the repository loaded them; secondaryCache and tertiaryCache are the
 * hub's other per-filter lists. All three are emptied together when availability changes. Lock on
 * a cache while reading or filling it.
 */
public final class FilterCache {
    private static final int MAX_FILTERS = 20;
    private static final FilterCache INSTANCE = new FilterCache();

    /** The filter of the whole catalogue. */
    public static final NewspaperFilter defaultFilter = createAllFilter();

    public final LruCache<NewspaperFilter, List> primaryCache = new LruCache<>(MAX_FILTERS);
    public final LruCache<NewspaperFilter, List> secondaryCache = new LruCache<>(MAX_FILTERS);
    public final LruCache<NewspaperFilter, List> tertiaryCache = new LruCache<>(MAX_FILTERS);
    public final LruCache<NewspaperFilter, List> cache = primaryCache;
    public final CatalogRepository repository = AppComponent3.getInstance().getCatalog();

    private FilterCache() {
    }

    public static FilterCache getInstance() {
        return INSTANCE;
    }
}
