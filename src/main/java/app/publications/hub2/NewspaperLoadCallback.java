/*
 * Per-title callback for the issue repository. It keeps the (service, cid) key of its request and
 * passes that key with each delivered resource to HubViewModel.onTitleBatchLoaded, which drops
 * results for a service that is no longer current.
 */
package app.publications.hub2;

import com.evsanor.pressreader.android.core.Service;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.Resource;

public final class NewspaperLoadCallback extends Lambda implements Function1 {
    public final HubViewModel viewModel;
    public final Pair<Service, String> key;

    public NewspaperLoadCallback(HubViewModel hubViewModel, Pair<Service, String> pair) {
        super(1);
        this.viewModel = hubViewModel;
        this.key = pair;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        this.viewModel.onTitleBatchLoaded(resource, this.key);
        return Unit.INSTANCE;
    }
}
