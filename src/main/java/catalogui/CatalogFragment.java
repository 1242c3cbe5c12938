package catalogui;

import app.newspapers.CatalogViewModel;
import base.BaseFragment;

/** The catalogue screen; viewModel holds its search and navigation state. */
public class CatalogFragment extends BaseFragment {
    public CatalogViewModel viewModel;
}
