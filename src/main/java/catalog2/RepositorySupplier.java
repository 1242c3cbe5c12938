/*
 * Supplies the catalog from the AppComponent3 singleton as a no-argument Kotlin function, used by
 * PublicationsFilterViewModel's lazy repository.
 */
package catalog2;

import app.di.AppComponent3;

public final class RepositorySupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final RepositorySupplier instance = new RepositorySupplier();

    public RepositorySupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppComponent3.getInstance().getCatalog();
    }
}
