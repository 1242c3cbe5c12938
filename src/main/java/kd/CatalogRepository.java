package kd;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.Collections;
import java.util.List;

import app.catalog.Publication;
import io.reactivex.SingleEmitter;

/** The catalogue's publications for a filter, read from the local catalogue for a waiting subscriber. */
public final class CatalogRepository {
    public final catalog.CatalogRepository catalog;

    public CatalogRepository(catalog.CatalogRepository catalog) {
        this.catalog = catalog;
    }

    /** The filter's publications; nothing is read once the subscriber has gone. */
    public List<Publication> getPublications(NewspaperFilter filter, SingleEmitter<?> emitter) {
        if (emitter != null && emitter.isDisposed()) {
            return Collections.emptyList();
        }
        return catalog.loadNewspapers(filter, false, false);
    }
}
