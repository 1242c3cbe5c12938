/*
 * Keeps an in-memory map from custom-catalogue publication id to name. The constructor creates the
 * map, runs a DeferredAction once and subscribes a DispatchingConsumer to RxBus LoadedEvents, both
 * given this repository. updatePublications replaces the map's contents. The CompositeDisposable
 * that holds both subscriptions is only a local variable.
 */
package app.catalog;

import com.evsanor.pressreader.android.core.catalog.CustomCatalogXmlLoader;

import java.util.LinkedHashMap;
import java.util.List;

import app.callbacks2.DeferredAction;
import app.callbacks2.DispatchingConsumer;
import bus.RxBus;

public final class CatalogRepository {
    public final CatalogStorage storage;

    public CatalogRepository(CatalogStorage storage) {
        this.storage = storage;

        io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        this.publications = new LinkedHashMap<>();
        DeferredAction cancelReceiver = new DeferredAction(this, 2);
        compositeDisposable.add(new io.reactivex.internal.operators.completable.CompletableFromAction(cancelReceiver).subscribe());

        compositeDisposable.add(RxBus.instance.listen(CustomCatalogXmlLoader.LoadedEvent.class).subscribe(new DispatchingConsumer(this, 12)));
    }

    public final LinkedHashMap publications;

    public final void updatePublications(List<CustomCatalogXmlLoader.Publication> list) {
        // Clearing first makes each call a full replacement. An empty list leaves the map empty; a
        // null list throws only after the map has been cleared.
        this.publications.clear();
        for (CustomCatalogXmlLoader.Publication publication : list) {
            // If an id appears twice, the later name wins but the key keeps the position of its
            // first insertion.
            this.publications.put(publication.id, publication.name);
        }
    }
}
