package app.actions;

import com.evsanor.laopinion.android.R;

import app.core.Resource;
import app.publications.SearchViewModel2;
import io.reactivex.functions.Consumer;

/**
 * Error consumer of the search screen's requests, picked by kind. Kind 29: a book search failed;
 * the book results become a recoverable Failure with the server error message.
 */
public final class BookSearchErrorHandler implements Consumer<Throwable> {
    public final SearchViewModel2 viewModel;
    public final int kind;

    public BookSearchErrorHandler(SearchViewModel2 viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 29:
                timber.log.Timber.e(error);
                viewModel.bookSearchResults.setValue(new Resource.Failure<>(
                        viewModel.resourcesManager.getString(R.string.error_contacting_server), true));
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
