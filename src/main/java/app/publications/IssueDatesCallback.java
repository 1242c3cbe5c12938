/*
 * Adapts PublicationViewModel.onLatestIssueDates to a Kotlin Function1 so it can be handed over as
 * a load callback; each call forwards the resource unchanged and returns Unit.
 */
package app.publications;

import java.util.List;

import app.catalog.Publication;
import app.core.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands a later result of the latest-issue-dates query to the page (onLatestIssueDates). */
public final class IssueDatesCallback implements Function1<Resource<List<Publication>>, Unit> {
    public final PublicationViewModel viewModel;

    public IssueDatesCallback(PublicationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Resource<List<Publication>> resource) {
        viewModel.onLatestIssueDates(resource);
        return Unit.INSTANCE;
    }
}
