/*
 * Supplies the catalog from the AppComponent3 singleton as a no-argument Kotlin function, shared
 * as one static instance for lazy initialisation.
 */
package catalog2;

import app.di.AppComponent3;

public final class CatalogSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final CatalogSupplier instance = new CatalogSupplier();

    public CatalogSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppComponent3.getInstance().getCatalog();
    }
}
