package app.dispatch4;

import catalog2.CatalogRepository;

/**
 * Consumer of bus events for the catalogue caches, one kind per use: 6 a current-service change
 * for catalog2.CatalogRepository.
 */
public final class StateCallback implements io.reactivex.functions.Consumer<Object> {
    public final Object target;
    public final int kind;

    public StateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind != 6) {
            throw new IllegalStateException("No consumer of kind " + kind);
        }
        // A change of service may follow a removal: catalogues of unlisted services are dropped.
        ((CatalogRepository) target).removeUnavailable();
    }
}
