package app.session;

import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;

/** The current service, from the app's service manager; null when there is none. */
public final class ServiceProvider {
    private ServiceProvider() {
    }

    public static Service getCurrentService() {
        return AppComponent3.getInstance().getServiceManager().getCurrentService();
    }
}
