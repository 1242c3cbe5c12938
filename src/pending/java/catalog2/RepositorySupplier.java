package catalog2;

import app.di.AppComponent3;

/**
 * Lazy source of the catalog repository for PublicationsFilterViewModel.serviceLazy.
 */
public final class RepositorySupplier extends xo.k_2 implements wo.a_2 {
    public static final RepositorySupplier instance = new RepositorySupplier();

    public RepositorySupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppComponent3.getInstance().getCatalogRepository();
    }
}
