package app.publications.hub;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.List;

import app.account.DispatchConsumer;
import app.catalog.Category;
import app.catalog.CatalogFiltersKt;
import app.core.Resource;
import app.dispatch3.ActionDispatcher;
import app.hub.HubViewModel;
import app.publications.PublicationsHubViewModel;
import app.service.auth.TaskResultHandler;
import app.services.ErrorHandler;
import app.trial.TrialCallbacks;
import app.view.FilterButton;
import rxutil.DisposableExtensions;

/**
 * Forwards hub events to the fragment that created it. SectionsAdapterUpdater creates one and sets
 * it as the hub adapter's listener.
 */
public final class SectionActionListener implements HubViewModel.HubListener {
    public final BaseFragment fragment;

    public SectionActionListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void openSection(Category section, NewspaperFilter filter) {
        fragment.showSection(section, filter);
    }

    @Override
    public void onFilterClicked(FilterButton button, View view) {
        fragment.showFilterMenu(button.filter, view);
    }

    @Override
    public void onHubFilterClick(HubItem.NewspaperFilter filter) {
        // Hub filter items pass no anchor view, unlike onFilterClicked, which anchors the menu to
        // the clicked view.
        fragment.showFilterMenu(filter.getFilter(), null);
    }

    @Override
    public void openPublication(String id, String url) {
        PublicationsHubViewModel viewModel = this.fragment.viewModel;
        // A missing view model ends in a thrown NullPointerException and never falls through to
        // the deep link code.
        if (viewModel == null) {
            xo.i_2.n("viewModel");
            throw null;
        }
        mn.a_2 disposables = viewModel.disposables;
        // The resolved deep link goes to DispatchConsumer together with the publication id. The
        // url is only parsed here; it is not checked.
        kn.u_2 resolved = new xn.i_2<>(viewModel.deepLinking.resolve(Uri.parse(url)),
                new DispatchConsumer(viewModel, id, 10))
                .F(go.a_2.c)
                .u(ln.a_2.a());
        rn.g_2 observer = new rn.g_2<>(new TrialCallbacks(viewModel, url, 11),
                ErrorHandler.ANALYTICS_LOGGER);
        resolved.d(observer);
        // The subscription is kept in the view model's disposables, not the fragment's.
        DisposableExtensions.add(disposables, observer);
    }

    @Override
    public void openBookDetails(Book book) {
        Bundle args = new Bundle();
        // This key must match the one the book details dialog reads from its arguments.
        args.putSerializable("BookDetailsFragment.Book", book);
        fragment.dialogs.show(fragment.getDialogRouter(), args);
    }

    @Override
    public void loadFeatured(String dateFrom) {
        PublicationsHubViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            xo.i_2.n("viewModel");
            throw null;
        }
        Resource result = (Resource) viewModel.resultState.getValue();
        // Featured books load only when sections have loaded successfully. Any other state skips
        // the call, because the loaded sections list is passed to the dispatcher.
        if (result instanceof Resource.Success) {
            final List sections = (List) ((Resource.Success) result).data;
            NewspaperFilter filter = CatalogFiltersKt.createBooksFilter(
                    new NewspaperFilter.Options(NewspaperFilter.Options.Type.FEATURED, null, 30), 1);
            kn.u_2 books = viewModel.booksRepository.loadBooks(filter, dateFrom, 20)
                    .F(go.a_2.c)
                    .u(ln.a_2.a());
            rn.g_2 observer = new rn.g_2<>(new ActionDispatcher(sections, viewModel, 7),
                    TaskResultHandler.ALT_ERROR_HANDLER);
            books.d(observer);
            viewModel.disposables.b(observer);
        }
    }
}
