package app.handlers;

import java.util.List;

import app.catalog.Publication;
import app.core.Resource;
import app.publications.PublicationViewModel;
import io.reactivex.functions.Consumer;

/** Passes each state of the title's latest issues to the publication page (kind 1). */
public final class LatestIssuesObserver implements Consumer<Resource<List<Publication>>> {
    public final PublicationViewModel viewModel;

    public LatestIssuesObserver(PublicationViewModel viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Resource<List<Publication>> resource) {
        viewModel.onIssuesLoaded(resource);
    }
}
