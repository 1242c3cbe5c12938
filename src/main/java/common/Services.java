package common;

import com.evsanor.pressreader.android.core.Service;

import java.util.Collections;
import java.util.List;

import app.di.AppComponent3;

/**
 * Small helpers over the device's services.
 */
public final class Services {
    private Services() {
    }

    /** The given service alone, or every service of the device when it is null. */
    public static List<Service> orAll(Service service) {
        return service != null ? Collections.singletonList(service) : AppComponent3.getInstance().getServiceManager().getAllServices();
    }
}
