/*
 * Function for LiveData mapping that turns each Resource into the search status SearchViewModel2
 * computes from it.
 */
package app.publications;

import app.core.Resource;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredResultMapper implements androidx.arch.core.util.Function {

    public final SearchViewModel2 viewModel;

    public FilteredResultMapper(final SearchViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(final Object o) {
        final SearchViewModel2 viewModel = this.viewModel;
        final Resource resource = (Resource) o;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // A null input fails here with a NullPointerException before toSearchStatus is reached.
        Intrinsics.checkNotNullExpressionValue(resource, "it");
        return viewModel.toSearchStatus(resource);
    }
}
