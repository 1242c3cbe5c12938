/*
 * Handles catalog load errors. Kind 0 only clears the loading flag and does not log or report the
 * error. Any other kind logs the error under the Catalog tag, calls notifyFailure, and then clears
 * both the refreshing and loading flags.
 */
package app.catalog;

import com.evsanor.pressreader.android.core.catalog.CatalogController;

public final class CatalogErrorHandler implements io.reactivex.functions.Consumer {
    public final int kind;
    public final CatalogController catalog;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                {
                    CatalogController catalog = this.catalog;
                    Throwable error = (Throwable) value;
                    // The error is swallowed. Only the flag is reset.
                    catalog.loading = false;
                    return;
                }
            default:
                {
                    CatalogController catalog = this.catalog;
                    Throwable error = (Throwable) value;
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("Catalog");
                    logger.e(error);
                    catalog.notifyFailure();
                    catalog.refreshing = false;
                    catalog.loading = false;
                    return;
                }
        }
    }

    public CatalogErrorHandler(CatalogController catalog, int kind) {
        this.kind = kind;
        this.catalog = catalog;
    }
}
