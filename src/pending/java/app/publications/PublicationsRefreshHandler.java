package app.publications;

/**
 * One-argument callback that ignores its argument and refreshes the hub view model.
 */
public final class PublicationsRefreshHandler extends xo.k_2 implements wo.l_2 {
    public final PublicationsHubViewModel viewModel;

    public PublicationsRefreshHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        viewModel.refresh();
        return ko.m_2.a;
    }
}
