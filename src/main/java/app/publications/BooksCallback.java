package app.publications;

/** Load callback for the Books section's featured books: when the resource changes, the hub view model rebuilds its items. */
public final class BooksCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PublicationsHubViewModel viewModel;

    public BooksCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object resource) {
        viewModel.rebuildHubItems();
        return kotlin.Unit.INSTANCE;
    }
}
