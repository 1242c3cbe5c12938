package config;

import com.evsanor.pressreader.android.core.Service;

import java.io.File;

import app.di.AppComponent3;
import okhttp3.HttpUrl;

/**
 * The addresses the app's requests are built on: the services' endpoints, the stored book-store
 * addresses and locale codes, and the folder of the cached web pages.
 */
public final class AppUrls {

    public static final AppUrls instance = new AppUrls();
    public static final Current current = new Current();
    public static final Services services = new Services();
    public static final WebRoot webRoot = new WebRoot();
    /** The books catalogue's address; without a stored one, the backend's (serverUrl), which serves the books. */
    public static final Stored booksCatalog = new Stored("urls.books_catalog") {
        @Override
        public String get() {
            String url = super.get();
            return url != null ? url : AppComponent3.getInstance().getConfig().serverUrl;
        }
    };
    public static final Stored booksPurchase = new Stored("urls.books_purchase");
    public static final Stored booksContent = new Stored("urls.books_content");
    public static final Stored languageCode = new Stored("urls.language_code");
    public static final Stored regionCode = new Stored("urls.region_code");

    /** path under the service's endpoint, for the given user. */
    public String buildUrl(Service service, String userId, String path) {
        return HttpUrl.get(service.getEndpoint()).newBuilder(path)
                .addQueryParameter("userId", userId)
                .build().toString();
    }

    /** The current service's endpoint. */
    public static final class Current {
        public String baseUrl() {
            String endpoint = AppComponent3.getInstance().getServiceManager().getCurrentService().getEndpoint();
            return endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        }
    }

    public static final class Services {
        public String forService(Service service) {
            return service.getEndpoint();
        }
    }

    /** Where the web pages the app shows from files are kept. */
    public static final class WebRoot {
        public File getDir() {
            File dir = new File(AppComponent3.getInstance().context.getFilesDir(), "web");
            dir.mkdirs();
            return dir;
        }
    }

    /** A value kept in the app's settings, or null when none is stored. */
    public static class Stored {
        final String key;

        Stored(String key) {
            this.key = key;
        }

        public String get() {
            return AppComponent3.getInstance().getSettings().preferences.getString(key, null);
        }
    }
}
