/*
 * Supplies the catalog-loading steps, and both kinds run the catalog's processItems on the emitted
 * list. Kind 0 also keeps the original database list by zipping it with the processed result
 * through an ActionDispatcher combiner.
 */
package app.catalog;

import app.radio.ActionDispatcher;
import com.evsanor.pressreader.android.core.catalog.CatalogController;

import java.util.List;

public final class CatalogLoader implements io.reactivex.functions.Function {
    public final int kind;
    public final CatalogController catalog;

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                {
                    CatalogController catalog = this.catalog;
                    List dbItems = (List) value;
                    // Single.just wraps the list that is already known, so zip emits once
                    // processItems succeeds. If processItems fails, the zip fails too.
                    return io.reactivex.Single.zip(io.reactivex.Single.just(dbItems), catalog.processItems(dbItems),
                            new ActionDispatcher(catalog, 6));
                }
            default:
                return this.catalog.processItems((List) value);
        }
    }

    public CatalogLoader(CatalogController catalog, int kind) {
        this.kind = kind;
        this.catalog = catalog;
    }
}
