/*
 * Callback handed to the issue repository for the single joined-cid request. It forwards the
 * delivered resource to HubViewModel.onNewspapersLoaded and returns Unit, as Kotlin's Function1
 * expects.
 */
package app.publications.hub2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.Resource;

public final class ListLoadCallback extends Lambda implements Function1 {
    public final HubViewModel viewModel;

    public ListLoadCallback(HubViewModel hubViewModel) {
        super(1);
        this.viewModel = hubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        this.viewModel.onNewspapersLoaded(resource);
        return Unit.INSTANCE;
    }
}
