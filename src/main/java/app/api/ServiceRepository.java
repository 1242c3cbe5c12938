package app.api;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;

import app.di.AppComponent3;

/** The device's registered services, read off the main thread. */
public final class ServiceRepository {
    public static io.reactivex.Single<List<Service>> fetch() {
        return io.reactivex.Single.fromCallable(() -> AppComponent3.getInstance().getServiceCache().getAllServices());
    }
}
