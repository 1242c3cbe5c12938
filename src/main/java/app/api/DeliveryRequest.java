package app.api;

import com.evsanor.pressreader.android.core.Service;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An XML command request to the delivery queue (for example "dq-discovery", which names the queue
 * host). The queue's path on its server is picked from paths by pathKey.
 */
public class DeliveryRequest extends ApiRequest {
    /** The queue's path per server environment. */
    public static final Map<String, String> paths;
    /** The environment whose path the requests use. */
    public static String pathKey = "production";

    static {
        Map<String, String> map = new HashMap<>();
        map.put("production", "services");
        map.put("staging", "services-staging");
        paths = Collections.unmodifiableMap(map);
    }

    /** The request is sent with the service's credentials (the base request's authenticated). */
    public boolean requiresAuth = true;

    public DeliveryRequest(String command, boolean keepResult) {
        super(command, keepResult);
    }

    @Override
    public void execute(Service service, String url) throws Exception {
        authenticated = requiresAuth;
        super.execute(service, url);
    }
}
