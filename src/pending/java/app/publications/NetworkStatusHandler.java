package app.publications;

import app.di.AppContainer;

/**
 * On true, suggestions are reloaded. On false, the network error text is published instead. A null
 * argument fails on unboxing.
 */
public final class NetworkStatusHandler extends xo.k_2 implements wo.l_2 {
    public final SearchViewModel2 viewModel;

    public NetworkStatusHandler(SearchViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        if ((Boolean) o) {
            viewModel.loadSuggestions();
        } else {
            viewModel.errorMessage.m(AppContainer.getInstance().context.getString(com.evsanor.laopinion.android.R.string.error_network_error));
        }

        return ko.m_2.a;
    }
}
