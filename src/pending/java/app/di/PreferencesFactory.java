/*
 * Supplies one of three preference-related objects by kind, each built from the Context given by
 * dependency: kind 0 asks a PreferencesModule for shared preferences, kind 1 makes a new
 * ContextPreferences, and any other kind returns the process-wide SessionStore. create uses kind
 * 2, so its instances always yield the SessionStore.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsanor.laopinion.android.R;

import di.Provider;

import settings.PreferencesModule;

import config.AppConfig;

import session.SessionStore;

import prefs.ContextPreferences;

public final class PreferencesFactory implements Provider {
    public final int kind;
    public final Object module;
    public final Provider dependency;

    public PreferencesFactory(final Object module, final Provider dependency, final int kind) {
        this.kind = kind;
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        return switch (this.kind) {
            default -> {
                final Context context = (Context) this.dependency.get();
                final SessionStore.Companion companion = SessionStore.Companion;
                final String serverPath = context.getString(R.string.server_path);
                // The preferences file is named by AppConfig's database name and opened in mode 0,
                // private to the app.
                final SharedPreferences sharedPreferences = context.getSharedPreferences(AppConfig.Companion.getDatabaseName(), 0);
                SessionStore sessionStore;
                // The session store is shared, created once on first use.
                synchronized (companion) {
                    // Check and set happen under the companion's lock, so two concurrent first
                    // calls through this method cannot create two stores; later calls return the
                    // stored instance, built with the first call's server path and preferences.
                    sessionStore = SessionStore.instance;
                    if (sessionStore == null) {
                        sessionStore = new SessionStore(serverPath, sharedPreferences);
                        SessionStore.instance = sessionStore;
                    }
                }
                yield sessionStore;
            }
            case 0 -> {
                final PreferencesModule preferencesModule = (PreferencesModule) this.module;
                // module must be a PreferencesModule for kind 0; the other kinds never read it.
                yield preferencesModule.provideSharedPreferences((Context) this.dependency.get());
            }
            case 1 -> {
                final Context context = (Context) this.dependency.get();
                final ContextPreferences contextPreferences = new ContextPreferences(context);
                yield contextPreferences;
            }
        };
    }

    public static PreferencesFactory create(final ContextModule contextModule,
                                            final Provider contextProvider) {
        return new PreferencesFactory(contextModule, contextProvider, 2);
    }
}
