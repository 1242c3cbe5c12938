/*
 * Forwards a category chosen in the categories view, together with its filter, to the hub view
 * model's listener so the section can be opened.
 */
package app.hub;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.view.CategoriesView;

import app.catalog.Category;

public final class CategoriesListener implements CategoriesView.Listener {
    public final HubViewModel viewModel;

    @Override
    public final void onCategorySelected(Category category, NewspaperFilter filter) {
        // The listener is read at selection time; while it is null, the selection is dropped.
        HubViewModel.HubListener listener = viewModel.listener;

        if (listener != null) {
            listener.openSection(category, filter);
        }
    }

    public CategoriesListener(HubViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
