/*
 * Returns the application's service manager from AppComponent3 on each invocation, and the single
 * INSTANCE backs CatalogRepository2's lazy field.
 */
package catalog2;

import app.di.AppComponent3;

public final class DefaultServiceProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultServiceProvider INSTANCE = new DefaultServiceProvider();

    public DefaultServiceProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppComponent3.getInstance().getServiceManager();
    }
}
