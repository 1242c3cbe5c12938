package app.account;

import android.content.SharedPreferences;

import app.di.AppComponent3;

/**
 * Which external sign-in providers (AuthMethod ids) are linked to which service, kept in the
 * app's settings under "linked_provider_" + provider id.
 */
public final class LinkedProviders {
    private static final String PREFIX = "linked_provider_";

    private SharedPreferences preferences() {
        return AppComponent3.getInstance().getSettings().preferences;
    }

    public boolean isLinked(String providerId) {
        return preferences().contains(PREFIX + providerId);
    }

    public void linkProvider(String providerId, String serviceName) {
        preferences().edit().putString(PREFIX + providerId, serviceName).apply();
    }

    public void unlinkProvider(String providerId) {
        preferences().edit().remove(PREFIX + providerId).apply();
    }
}
