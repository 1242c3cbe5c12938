package app.publications;

/**
 * No-argument counterpart of the refresh callbacks; each call refreshes the hub view model.
 */
public final class PublicationsRefreshAction extends xo.k_2 implements wo.a_2 {
    public final PublicationsHubViewModel viewModel;

    public PublicationsRefreshAction(PublicationsHubViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        viewModel.refresh();
        return ko.m_2.a;
    }
}
