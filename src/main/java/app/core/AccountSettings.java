package app.core;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;

import config.AppConfig;

/** What the accounts list may show and offer: the stored services, and whether more may be added. */
public final class AccountSettings {
    private final AppConfig config;
    private final ServiceManager serviceManager;

    public AccountSettings(AppConfig config, ServiceManager serviceManager) {
        this.config = config;
        this.serviceManager = serviceManager;
    }

    /** A single-paper app takes one account only. */
    public boolean canAddAccounts() {
        return config.features.isMultiPaper || !serviceManager.hasServices();
    }

    /** Whether the current service is restricted (its accounts can't be changed). */
    public boolean isRestricted() {
        Service current = serviceManager.getCurrentService();
        return current != null && current.restricted;
    }

    public List<Service> getServices(boolean visibleOnly) {
        return visibleOnly ? serviceManager.getVisibleServices() : serviceManager.getAllServices();
    }
}
