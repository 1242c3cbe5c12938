package app.publications;

import java.util.List;

import app.catalog.Publication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** After the related editions arrived: the publication page shows the latest issues (as LatestIssuesUpdate does). */
public final class IssuesStateUpdater implements Function0<Unit> {
    public final PublicationViewModel viewModel;
    public final List<? extends Publication> latestIssues;

    public IssuesStateUpdater(PublicationViewModel viewModel, List<? extends Publication> latestIssues) {
        this.viewModel = viewModel;
        this.latestIssues = latestIssues;
    }

    @Override
    public Unit invoke() {
        new LatestIssuesUpdate(viewModel, latestIssues).invoke();
        return Unit.INSTANCE;
    }
}
