package app.publications;

/** Load callback for the hot spot's featured publications: when the resource changes, the hub view model rebuilds its items. */
public final class HotSpotPublicationsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PublicationsHubViewModel viewModel;

    public HotSpotPublicationsCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object resource) {
        viewModel.rebuildHubItems();
        return kotlin.Unit.INSTANCE;
    }
}
