/*
 * Kotlin no-argument callback. When invoked, it marks the view model's latest issues as ready,
 * posts the captured list to issuesState as a successful Resource and returns Unit.
 */
package app.publications;

import java.util.List;

import app.catalog.Publication;
import app.core.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LatestIssuesRefresh extends Lambda implements Function0 {
    public final PublicationViewModel viewModel;
    public final List<Publication> issues;

    @Override
    public final Object invoke() {
        // The flag is set before posting, and postValue delivers later on the main thread, so an
        // observer already sees it as true.
        this.viewModel.isIssuesReady.set(true);
        this.viewModel.issuesState.postValue(new Resource.Success<>(this.issues, false));
        return Unit.INSTANCE;
    }

    public LatestIssuesRefresh(PublicationViewModel viewModel, List<? extends Publication> issues) {
        super(0);
        this.viewModel = viewModel;
        this.issues = (List<Publication>) issues;
    }
}
