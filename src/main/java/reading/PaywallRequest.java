package reading;

import com.evsanor.pressreader.android.core.Service;

/** The purchase link of a locked article and the service it is bought through. */
public final class PaywallRequest {
    public PaywallRequest(String link, Service service) {
    }
}
