package app.core2;

import app.core.ServiceCache;

import config.DatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceContext {

    public final ServiceCache serviceManager;
    public final DatabaseHelper generalInfo;

    /**
     * Both dependencies are required; null for either throws before any field is assigned.
     */
    public ServiceContext(ServiceCache serviceCache, DatabaseHelper databaseHelper) {
        Intrinsics.checkNotNullParameter(serviceCache, "serviceManager");
        Intrinsics.checkNotNullParameter(databaseHelper, "generalInfo");
        this.serviceManager = serviceCache;
        this.generalInfo = databaseHelper;
    }
}
