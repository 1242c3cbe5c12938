package datasource;

import android.content.Context;

import config.DatabaseHelper;
import store.LoginStore;

/**
 * Where the XML command (DQ) requests of the issue and subscription repositories go: the login
 * store that sends them, the device's ids, and whether this build is the Google Play store's.
 */
public final class DqDataSource {
    public final Context context;
    public final LoginStore client;
    public final DatabaseHelper deviceInfo;
    public final boolean googleStore;

    public DqDataSource(Context context, LoginStore client, DatabaseHelper deviceInfo, boolean googleStore) {
        this.context = context;
        this.client = client;
        this.deviceInfo = deviceInfo;
        this.googleStore = googleStore;
    }
}
