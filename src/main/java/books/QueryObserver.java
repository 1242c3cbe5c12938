package books;

import catalog2.LatestIssuesRepository;
import catalog2.PublicationsFilterViewModel;

/**
 * Consumer of the catalogue view models and repositories, one kind per use: 27 a current-service
 * change for LatestIssuesRepository, 28 a debounced search query for PublicationsFilterViewModel.
 */
public final class QueryObserver implements io.reactivex.functions.Consumer<Object> {
    public final Object target;
    public final int kind;

    public QueryObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 27:
                // A change of service may follow a removal: state of unlisted services is dropped.
                ((LatestIssuesRepository) target).removeUnavailableServices();
                return;
            case 28:
                ((PublicationsFilterViewModel) target).search((String) value);
                return;
            default:
                throw new IllegalStateException("No consumer of kind " + kind);
        }
    }
}
