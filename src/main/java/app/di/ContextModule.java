/*
 * Wraps one Android Context, which CoreProvidersFactory.provideContext hands out after a null
 * check.
 */
package app.di;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(final Context context) {
        super();
        this.context = context;
    }
}
