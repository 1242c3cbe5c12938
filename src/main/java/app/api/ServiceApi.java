package app.api;

import com.evsanor.pressreader.android.core.Service;

import java.util.Map;
import java.util.concurrent.Callable;

import app.account.DispatchCallable;
import app.callbacks2.BackgroundCallable;
import io.reactivex.Single;

/** A service's settings on the server: its configuration values (get-config) and image addresses. */
public final class ServiceApi {
    public static final ServiceApi INSTANCE = new ServiceApi();

    /** The configuration values of the service, by name. */
    public static Single<Map<String, String>> load(Service service) {
        return Single.fromCallable((Callable<Map<String, String>>) new DispatchCallable(service, 6));
    }

    /** Where the service's thumbnails are served from (get-images-url). */
    public static Single<String> getThumbnailUrl(Service service) {
        return Single.fromCallable((Callable<String>) new BackgroundCallable(service, 2));
    }

    /** The address of the service's icon, its IconUrl configuration value ("" when it has none). */
    public static Single<String> getIconUrl(Service service) {
        return load(service).map(config -> {
            String url = config.get("IconUrl");
            return url == null ? "" : url;
        });
    }
}
