package auth;

import com.evsanor.pressreader.android.core.Service;

/**
 * A screen model that follows the selected service: app.bundles.BundleViewModel, under the name the
 * service-change switchboard (analytics.ActionDispatcher kind 0) casts it to.
 */
public interface ServiceAuthController {
    void setService(Service service);
}
