package app.core;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;

/** The app's registry of services; ServiceCache is the one that keeps them. */
public interface ServiceManager {
    Service findById(Long id);

    Service getService(String name);

    List<Service> getAllServices();

    List<Service> getVisibleServices();

    Service getCurrentService();

    Service getFallbackService();

    Service getMostRecent();

    default boolean hasServices() {
        return !getAllServices().isEmpty();
    }
}
