package app.publications;

/** Load callback for a Latest Issues section's issues: when the resource changes, the hub view model rebuilds its items. */
public final class LatestIssuesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PublicationsHubViewModel viewModel;

    /** The publication page whose latest issues these are; null for a hub section. */
    public final PublicationViewModel publicationViewModel;

    public LatestIssuesCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
        this.publicationViewModel = null;
    }

    /** For a publication page: the loaded issues become its latest issues. */
    public LatestIssuesCallback(PublicationViewModel publicationViewModel) {
        super(1);
        this.viewModel = null;
        this.publicationViewModel = publicationViewModel;
    }

    @Override
    public final Object invoke(Object resource) {
        if (publicationViewModel != null) {
            publicationViewModel.latestIssues.postValue((app.core.Resource) resource);
            return kotlin.Unit.INSTANCE;
        }
        viewModel.rebuildHubItems();
        return kotlin.Unit.INSTANCE;
    }
}
