/*
 * Serves two values through one Provider class, chosen by kind: kind 0 returns the Context from a
 * ContextModule, rejecting null with NullPointerException, and any other kind returns the
 * analytics tracker held by the AppContainer singleton. create only makes kind 0 instances.
 */
package app.di;

import android.content.Context;

import di.Provider;

import modules.AndroidContext;

import analytics2.AnalyticsTracker;

import java.util.Objects;

public final class CoreProvidersFactory implements Provider {

    public final int kind;
    public final Object source;

    public CoreProvidersFactory(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    public static AnalyticsTracker provideTracker(final AndroidContext androidContext) {
        final AnalyticsTracker instance = AppContainer.getInstance().analyticsTracker;
        return instance;
    }

    public static Context provideContext(final ContextModule contextModule) {
        final Context context = contextModule.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static CoreProvidersFactory create(final ContextModule contextModule) {
        return new CoreProvidersFactory(contextModule, 0);
    }

    @Override
    public final Object get() {
        return switch (this.kind) {
            case 0 -> provideContext((ContextModule) this.source);
            // source is cast to AndroidContext before the call, so a non-zero kind built with a
            // ContextModule fails with ClassCastException.
            default -> provideTracker((AndroidContext) this.source);
        };
    }
}
