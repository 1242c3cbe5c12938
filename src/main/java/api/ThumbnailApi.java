package api;

import com.evsanor.pressreader.android.core.Service;

import app.api.ThumbnailProvider;
import io.reactivex.Single;

/** The base address of a service's thumbnail images (ThumbnailProvider's). */
public final class ThumbnailApi {
    private ThumbnailApi() {
    }

    public static Single<String> getThumbnailUrl(Service service) {
        return ThumbnailProvider.getThumbnailUrl(service);
    }
}
