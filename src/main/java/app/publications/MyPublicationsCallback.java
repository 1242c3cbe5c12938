package app.publications;

/** Load callback for the My Publications section's catalogue: when the resource changes, the hub view model rebuilds its items. */
public final class MyPublicationsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PublicationsHubViewModel viewModel;

    public MyPublicationsCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object resource) {
        viewModel.rebuildHubItems();
        return kotlin.Unit.INSTANCE;
    }
}
