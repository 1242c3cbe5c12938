package catalog;

import app.newspapers.CatalogViewModel;

/** Drives a catalogue view from its view model: reload asks for the publications again. */
public final class CatalogPresenter {
    public final CatalogViewModel viewModel;

    public CatalogPresenter(CatalogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void reload() {
        viewModel.loadPublications();
    }
}
