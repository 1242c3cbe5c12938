/*
 * Holds five module references in public, mutable fields, all null until assigned; the empty
 * constructor sets nothing.
 */
package app.di;

import app.bindings.ImageModule;

public final class ComponentBuilder {
    public ContextModule application;

    public ImageModule appBindings;

    public PageControllerModule pageControllerModule;

    public EndpointPair moduleHolder;

    public ImageModule settingsBindings;

    public ComponentBuilder() {
    }
}
