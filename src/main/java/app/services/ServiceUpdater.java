package app.services;

import com.evsanor.pressreader.android.core.Service;

/** Brings a service's account data up to date and tells its callback how that went. */
public final class ServiceUpdater {

    public interface Callback {

        void onFailed(Service service);
    }

    public final Callback callback;

    public ServiceUpdater(Callback callback) {
        this.callback = callback;
    }
}
