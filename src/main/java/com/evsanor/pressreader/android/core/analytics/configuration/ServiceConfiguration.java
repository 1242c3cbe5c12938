package com.evsanor.pressreader.android.core.analytics.configuration;

import java.util.ArrayList;
import java.util.List;

/** A service's analytics configuration from the remote configuration: whether it tracks, and which events. */
public class ServiceConfiguration {
    public boolean enabled;
    public List<String> events = new ArrayList<>();
}
