/*
 * Sends a blocking HEAD request through the shared OkHttp client. Because OkHttp follows
 * redirects, the response's request holds the final address.
 */
package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Finds where a service's URL really leads, following the server's redirects. */
public final class ServiceUrlResolver {
    private ServiceUrlResolver() {
    }

    public static String resolve(Service service) throws IOException {
        Request request = new Request.Builder().url(service.url).head().build();
        try (Response response = RequestBuilder.client.newCall(request).execute()) {
            // The try-with-resources closes the response, which releases its connection.
            return response.request().url().toString();
        }
    }
}
