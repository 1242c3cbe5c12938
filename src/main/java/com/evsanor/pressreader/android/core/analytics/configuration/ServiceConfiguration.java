package com.evsanor.pressreader.android.core.analytics.configuration;

/** A service's analytics configuration from the remote configuration: whether it tracks. */
public class ServiceConfiguration {
    public boolean enabled;
}
