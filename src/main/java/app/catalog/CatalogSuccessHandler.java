/*
 * Handles a finished catalog load. Kind 0 hands the list to onCatalogLoaded. Any other kind ends a
 * refresh: it clears refreshing, then either reloads if a reload was requested meanwhile, or
 * clears the request, records the update time and language for this service, and posts a
 * CatalogLoadedEvent.
 */
package app.catalog;

import app.di.AppComponent3;
import bus.RxBus;
import com.evsanor.pressreader.android.core.catalog.CatalogController;
import events.CatalogLoadedEvent;

import java.util.Date;
import java.util.List;

public final class CatalogSuccessHandler implements io.reactivex.functions.Consumer {
    public final int kind;
    public final CatalogController catalog;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                this.catalog.onCatalogLoaded((List) value);
                return;
            default:
                {
                    CatalogController catalog = this.catalog;
                    List newspapers = (List) value;
                    catalog.refreshing = false;
                    // A pending reload takes priority. In that case the timestamp, language and
                    // loaded event are skipped for this result.
                    if (catalog.reloadPending) {
                        catalog.reload();
                    } else {
                        catalog.request = null;
                        // The keys end with the service id, so each service keeps its own update
                        // time and language. apply writes them asynchronously.
                        AppComponent3.getInstance().getSettings().preferences.edit()
                                .putLong("CatalogUpdateDate_" + catalog.service.id, new Date().getTime())
                                .putString("ITEMS_UPDATE_DATE_LANGUAGE_" + catalog.service.id, catalog.getLanguage())
                                .apply();
                        RxBus.instance.post(new CatalogLoadedEvent(catalog, newspapers));
                    }
                    return;
                }
        }
    }

    public CatalogSuccessHandler(CatalogController catalog, int kind) {
        this.kind = kind;
        this.catalog = catalog;
    }
}
