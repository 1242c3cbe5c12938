package auth;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;

/** Follows the sign-in state of one service: the service the screen's account controls act on. */
public final class ServiceAuthController {
    public Service service;
    public final MutableLiveData<Service> serviceLiveData = new MutableLiveData<>();

    public ServiceAuthController(Service service) {
        this.service = service;
    }

    public void setService(Service service) {
        this.service = service;
        serviceLiveData.setValue(service);
    }
}
