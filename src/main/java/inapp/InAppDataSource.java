package inapp;

import store.LoginStore;

/** The payment screens' source of in-app purchase data, over the user's login store. */
public final class InAppDataSource {
    public InAppDataSource(LoginStore store) {
    }
}
