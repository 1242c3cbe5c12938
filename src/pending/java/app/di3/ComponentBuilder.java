/*
 * A plain holder of the modules AppBootstrap fills before building an AppComponent; there, null
 * fields either get default instances or go through requireModule checks.
 */
package app.di3;

import base.BaseModule;

import app.di.ContextModule;
import app.di.EndpointPair;
import app.di.PageControllerModule;

import support.AndroidContext;

public final class ComponentBuilder {
    public BaseModule baseModule;
    public AndroidContext supportModule;
    public EndpointPair endpointPair;
    public ContextModule contextModule;
    public PageControllerModule pageControllerModule;
    public AndroidContext extraSupportModule;
    public AndroidContext additionalSupportModule;
    public DependenciesModule dependenciesModule;
}
