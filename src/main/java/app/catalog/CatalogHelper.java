package app.catalog;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import catalog2.ServiceMapper;
import gifts.GiftRepository;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** Gets a service's catalogue ready: its client configuration (image server and the rest). */
public final class CatalogHelper {
    private CatalogHelper() {
    }

    /**
     * Loads the service's client configuration ("config") into GiftRepository.current() unless one
     * is there. A failed load publishes an empty configuration and turns GiftRepository off, so
     * readers waiting for the image server get "" instead of waiting for ever.
     */
    public static void prepare(Service service) {
        if (GiftRepository.current().getValue() != null) {
            return;
        }
        new RequestBuilder(service, "config").get()
                .map(json -> (GiftRepository) new ServiceMapper(service, 1).apply(json))
                .subscribeOn(Schedulers.io())
                .subscribe(configuration -> GiftRepository.current().onNext(configuration), error -> {
                    Timber.e(error);
                    GiftRepository.enabled = false;
                    GiftRepository empty = new GiftRepository();
                    empty.imageServerDownloadUrl = "";
                    GiftRepository.current().onNext(empty);
                });
    }
}
