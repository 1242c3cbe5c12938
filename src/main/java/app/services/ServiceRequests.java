package app.services;

import app.catalog.Publication;
import catalog.CatalogRepository;
import app.di.AppComponent3;
import com.evsanor.pressreader.android.core.Service;
import io.reactivex.Single;

/** Catalogue look-ups tied to one service. */
public final class ServiceRequests {
    private ServiceRequests() {
    }

    /**
     * The catalogue entry of cid in the service's catalogue (any service's when service is null),
     * read in the background; fails when the catalogue has none.
     */
    public static Single<Publication> load(Service service, String cid) {
        CatalogRepository catalog = AppComponent3.getInstance().catalogRepository();
        return Single.fromCallable(() -> catalog.findPublication(service, cid));
    }
}
