/*
 * Holds the same four module types that AppComponentImpl's constructor takes, as unset public
 * fields.
 */
package app.di2;

import core.AppModule;
import app.di.ContextModule;
import app.di.EndpointPair;

public final class AppComponentBuilder {

    public AppModule appModule;

    public ContextModule settingsModule;

    public EndpointPair networkModule;

    public ServiceModule dataModule;
}
