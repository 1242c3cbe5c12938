package app.dispatch4;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

/** The analytics transport's HTTP upload: where requests go, how long a read may take, and how bodies are written. */
public final class HttpTransportBackend {
    /** Writes a request body as JSON. */
    public interface Encoder {
        void encode(Object body, Writer writer) throws EncodingException, IOException;
    }

    public final Encoder encoder;
    public final int readTimeout;

    public HttpTransportBackend(Encoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: endpoint, optional API key, and the events to send. */
    public static final class Request {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public Request(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /** The upload's outcome: the status code, a new endpoint for redirects, and the wait before the next upload. */
    public static final class Response {
        public Response(int code, URL redirectUrl, long nextRequestMillis) {
        }
    }
}
