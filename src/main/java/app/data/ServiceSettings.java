package app.data;

import config.AppConfig;

/**
 * The app's service setting: whether it keeps to one service. When enabled (the configuration is
 * not multi-paper), screens narrow their publication lists to that service.
 */
public final class ServiceSettings {
    private final AppConfig config;

    public ServiceSettings(AppConfig config) {
        this.config = config;
    }

    /** True when the configuration allows only one service at a time. */
    public boolean isEnabled() {
        return !config.features.isMultiPaper;
    }
}
