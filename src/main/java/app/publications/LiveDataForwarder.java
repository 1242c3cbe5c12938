/*
 * Observer that recomputes the combined publications of SearchViewModel2 on any change of a source
 * and sets them on the mediator; the changed value itself is not used.
 */
package app.publications;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataForwarder implements androidx.lifecycle.Observer {

    public final androidx.lifecycle.MediatorLiveData mediator;
    public final SearchViewModel2 viewModel;

    public LiveDataForwarder(final androidx.lifecycle.MediatorLiveData mediator, final SearchViewModel2 viewModel) {
        this.mediator = mediator;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object o) {
        final androidx.lifecycle.MutableLiveData mediator = this.mediator;
        final SearchViewModel2 viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(mediator, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // setValue only works on the main thread, so the sources must deliver their changes there.
        mediator.setValue(viewModel.combinePublications());
    }
}
