package app.api;

import com.evsanor.pressreader.android.core.Service;

import gifts.GiftRepository;
import io.reactivex.Single;

/** The base address of a service's thumbnail images: its client configuration's image server. */
public final class ThumbnailProvider {
    private ThumbnailProvider() {
    }

    /** Emits once the service's client configuration is there; it is asked for when nothing asked yet. */
    public static Single<String> getThumbnailUrl(Service service) {
        app.catalog.CatalogHelper.prepare(service);
        return GiftRepository.current().firstOrError().map(configuration -> configuration.imageServerDownloadUrl);
    }
}
