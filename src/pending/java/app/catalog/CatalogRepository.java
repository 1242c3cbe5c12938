package app.catalog;

import com.evsanor.pressreader.android.core.catalog.CustomCatalogXmlLoader;

import java.util.LinkedHashMap;
import java.util.List;

import app.callbacks2.DeferredAction;
import app.callbacks2.DispatchingConsumer;
import app.events.RxBus;

public final class CatalogRepository {
    public final CatalogStorage storage;

    public CatalogRepository(CatalogStorage storage) {
        this.storage = storage;

        mn.a_2 compositeDisposable = new mn.a_2();
        // Assigned before the subscriptions below are registered, so anything they trigger finds
        // the map in place.
        this.publications = new LinkedHashMap<>();
        DeferredAction cancelReceiver = new DeferredAction(this, 2);
        compositeDisposable.b(new sn.g_2(cancelReceiver).t());

        compositeDisposable.b(RxBus.instance.listen(CustomCatalogXmlLoader.LoadedEvent.class).l(new DispatchingConsumer(this, 12)));
    }

    /**
     * Maps catalog publication id to name, keeping load order.
     */
    public final LinkedHashMap publications;

    /**
     * Replaces the whole map. With duplicate ids the last name wins but keeps the first one's
     * position.
     */
    public final void updatePublications(List<CustomCatalogXmlLoader.Publication> list) {
        this.publications.clear();
        for (CustomCatalogXmlLoader.Publication publication : list) {
            this.publications.put(publication.id, publication.name);
        }
    }
}
