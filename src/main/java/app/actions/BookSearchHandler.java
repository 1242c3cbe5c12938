package app.actions;

import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;

import app.core.Resource;
import app.publications.SearchViewModel2;
import io.reactivex.functions.Consumer;

/**
 * Success consumer of the search screen's requests, picked by kind. Kind 18: the first page of a
 * book search for query arrived; its books become the book results, flagged when more pages follow.
 */
public final class BookSearchHandler implements Consumer<Object> {
    public final SearchViewModel2 viewModel;
    public final String query;
    public final int kind;

    public BookSearchHandler(SearchViewModel2 viewModel, String query, int kind) {
        this.viewModel = viewModel;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 18: {
                // The query and the next page's token are what the books page asks the next page with.
                BookPagedResult page = (BookPagedResult) result;
                viewModel.currentQuery = query;
                viewModel.pendingQuery = page.continuationToken;
                viewModel.bookSearchResults.setValue(new Resource.Success<>(page.getItems(), !page.isLastPage()));
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
