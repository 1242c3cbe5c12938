package app.catalog;

import com.evsanor.pressreader.android.core.Service;

import app.api.ServiceSync;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;

/** Brings a service's account up to date from its server again, after the server mode changed. */
public final class ServiceRefresher {
    private ServiceRefresher() {
    }

    /** Reads the account's profile again in the background; a failure is logged. */
    public static void refreshService(Service service, boolean force) {
        ServiceSync.sync(service).request.subscribeOn(Schedulers.io()).subscribe(info -> { }, Logger2::error);
    }
}
