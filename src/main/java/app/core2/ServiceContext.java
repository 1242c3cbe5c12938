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

    /** This device as the books licences are issued to it. */
    public final Device device = new Device();

    /** This app install's identity towards the content server. */
    public final class Device {
        /** The install's key: the device user name made at first start (a random UUID, kept in the "device" preferences). */
        public java.util.UUID getKey() {
            return java.util.UUID.fromString(generalInfo.deviceUserName);
        }
    }
}
