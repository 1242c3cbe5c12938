package core;

import app.core.NetworkUtils;

/** Network state checks under the name the download dialogs use. */
public final class Connectivity {
    private Connectivity() {
    }

    /** The device has a connected network. */
    public static boolean isOnline() {
        return NetworkUtils.isNetworkConnected();
    }
}
