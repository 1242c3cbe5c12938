/*
 * Handles the two outcomes of SearchViewModel's reactive requests, with the role fixed by kind at
 * construction. Kind 0 takes a Throwable and replaces catalogState with an error Resource that
 * carries its message. Any other kind takes a result list and publishes it to articlesLiveData as
 * a Success.
 */
package catalog2;

import androidx.lifecycle.MutableLiveData;

import app.core.Resource;
import app.api.SearchApi.SearchTerm;

import java.util.List;

public final class CatalogConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final SearchViewModel owner;

    @Override
    public final void accept(Object obj) {
        // Only 0 selects the error path, and every other value falls through to the success path,
        // so the kind must match what the stream delivers or the cast of obj fails.
        int i = kind;
        if (i == 0) {
            SearchViewModel searchViewModel = owner;
            Throwable error = (Throwable) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
            Resource<List<SearchTerm>> resource = searchViewModel.catalogState;
            String message = error.getMessage();
            // A Throwable without a message yields empty error text instead of null.
            if (message == null) {
                message = "";
            }
            searchViewModel.catalogState = Resource.createErrorDefaults(resource, message, false, null, false, 12, null);
            return;
        }
        SearchViewModel searchViewModel2 = owner;
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchViewModel2, "this$0");
        MutableLiveData articlesLiveData = searchViewModel2.articlesLiveData;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "response");
        // The new Success replaces the previous LiveData value outright, and no earlier list is
        // merged into it.
        articlesLiveData.setValue(new Resource.Success<>(list, false));
    }

    public CatalogConsumer(SearchViewModel searchViewModel, int i) {
        this.kind = i;
        this.owner = searchViewModel;
    }
}
