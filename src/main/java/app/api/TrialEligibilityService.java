package app.api;

import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import app.catalog.ServiceMapper;
import app.core.ServiceCache;
import io.reactivex.Single;

/**
 * Asks the server (GET v1/trial/eligibility) whether the user of a service may start a free
 * trial; the answer is also kept on the service.
 */
public final class TrialEligibilityService {
    public final ServiceCache serviceCache;

    public TrialEligibilityService(ServiceCache serviceCache) {
        this.serviceCache = serviceCache;
    }

    public Single<TrialEligibilityResponse> checkEligibility(Service service) {
        return new RequestBuilder(service, "v1/trial/eligibility").get()
                .map(reply -> (TrialEligibilityResponse) new ServiceMapper(service, 5).apply(reply));
    }
}
