package app.api;

import com.evsanor.pressreader.android.core.Service;

import gifts.GiftRepository;
import io.reactivex.Single;

/** The server addresses a service's content comes from; each emits once they are known. */
public final class ServiceUrls {
    private ServiceUrls() {
    }

    /** Base address of thumbnail images: the image server of the client configuration. */
    public static Single<String> getThumbnailUrl(Service service) {
        return ThumbnailProvider.getThumbnailUrl(service);
    }

    /** Base address of page images: pages come from the same image server as thumbnails. */
    public static Single<String> getPageServerUrl(Service service) {
        return GiftRepository.current().firstOrError().map(configuration -> configuration.imageServerDownloadUrl);
    }

    /** Base address of user profiles: the service's own endpoint. */
    public static Single<String> getProfileUrl(Service service) {
        return Single.fromCallable(service::getEndpoint);
    }
}
