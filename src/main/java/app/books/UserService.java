package app.books;

import app.core.ServiceManager;
import com.evsanor.pressreader.android.core.Service;

/** Who uses the app: a guest until the current service belongs to a registered user. */
public final class UserService {
    private final ServiceManager serviceManager;

    public UserService(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    public boolean isGuest() {
        Service service = serviceManager.getCurrentService();
        return service == null || !service.isRegisteredUser();
    }
}
