package account;

import app.di.AppComponent3;

/** Remembers the user account id each service was last seen signed in with. */
public final class AccountStore {
    public static void save(long serviceId, String userId) {
        AppComponent3.getInstance().getSettings().preferences.edit()
                .putString("account_id_" + serviceId, userId).apply();
    }
}
