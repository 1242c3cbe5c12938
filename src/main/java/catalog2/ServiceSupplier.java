/*
 * Supplies the catalog from the AppComponent3 singleton as a no-argument Kotlin function, used by
 * LatestIssuesRepository's lazy serviceLazy.
 */
package catalog2;

import app.di.AppComponent3;

public final class ServiceSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ServiceSupplier instance = new ServiceSupplier();

    public ServiceSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppComponent3.getInstance().getCatalog();
    }
}
