package datasource;

import app.info.GeneralAppInfo;
import store.LoginStore;

/**
 * Where the XML command (DQ) requests of the profile repository go: the login store that sends
 * them, and the app's general info.
 */
public final class PageRepository {
    public final LoginStore client;

    public PageRepository(LoginStore client, GeneralAppInfo generalInfo) {
        this.client = client;
    }
}
