package app.publications;

/** Load callback for the Categories section's categories: when the resource changes, the hub view model rebuilds its items. */
public final class CategoriesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PublicationsHubViewModel viewModel;

    public CategoriesCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object resource) {
        viewModel.rebuildHubItems();
        return kotlin.Unit.INSTANCE;
    }
}
