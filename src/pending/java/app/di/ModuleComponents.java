/*
 * Holds the app, storage and context modules as three mutable fields.
 */
package app.di;

import app.util.AppUtils;

import modules.AndroidContext;

public final class ModuleComponents {
    public AndroidContext appModule;
    public AppUtils storageModule;
    public ContextModule contextModule;
}
