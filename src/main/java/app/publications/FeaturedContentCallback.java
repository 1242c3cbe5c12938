package app.publications;

/** Load callback for the featured content: when the resource changes, the hub view model rebuilds its items. */
public final class FeaturedContentCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PublicationsHubViewModel viewModel;

    public FeaturedContentCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object resource) {
        viewModel.rebuildHubItems();
        return kotlin.Unit.INSTANCE;
    }
}
