package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.di.AppComponent3;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The reachability probe: whether a service's server, or the app's server, answers at all. */
public final class AuthResult {
    /** Any HTTP answer within timeout milliseconds counts; a null service probes the configured server. */
    public boolean isReachable(Service service, int timeout) {
        String url = service != null ? service.getEndpoint() : AppComponent3.getInstance().getConfig().serverUrl;
        OkHttpClient client = RequestBuilder.client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS).build();
        try (Response ignored = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
