package com.evsanor.pressreader.android.core.analytics.configuration;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** The Gson type of the remote configuration's analyticsEvents map: service name to its configuration. */
public class AnalyticsEventsConfiguration$d$1$type$1 extends TypeToken<HashMap<String, ServiceConfiguration>> {
}
