package catalog2;

import app.core.Resource;

import io.reactivex.functions.Consumer;

/**
 * Errors of a search view model's requests, picked by kind. Kind 0: the suggestions request failed,
 * so catalogState becomes a recoverable failure keeping its data.
 */
public final class SearchErrorConsumer implements Consumer<Throwable> {
    public final SearchViewModel owner;
    public final int kind;

    public SearchErrorConsumer(SearchViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 0:
                owner.catalogState = Resource.createErrorDefaults(owner.catalogState, error.getMessage(), true, null, false, 0, null);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
