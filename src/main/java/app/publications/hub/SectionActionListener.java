/*
 * Answers hub list events for the publications hub fragment. Section and filter taps are forwarded
 * to fragment methods. Book taps open the details screen with the book in a bundle. Publication
 * taps and featured loads run as RxJava Singles, subscribed on the io scheduler and observed on
 * the main thread. Each of their observers is added to the view model's CompositeDisposable.
 */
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
import app.di.AppComponent3;
import app.dispatch3.ActionDispatcher;
import app.hub.HubViewModel;
import app.publications.PublicationsHubViewModel;
import app.service.auth.TaskResultHandler;
import app.services.ErrorHandler;
import app.trial.TrialCallbacks;
import filters.FilterButton;
import io.reactivex.rxkotlin.DisposableKt;

public final class SectionActionListener implements HubViewModel.HubListener {
    public final PublicationsHubFragment fragment;

    public SectionActionListener(PublicationsHubFragment fragment) {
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
        // Hub filter items carry no anchor view, so the menu is shown with a null anchor.
        fragment.showFilterMenu(filter.getFilter(), null);
    }

    @Override
    public void openPublication(String id, String url) {
        PublicationsHubViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        io.reactivex.disposables.CompositeDisposable disposables = viewModel.disposables;
        // Resolution of the deep link is wrapped so that a DispatchConsumer for the id runs at
        // subscription time, before any resolve result arrives.
        io.reactivex.Single resolved = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(viewModel.deepLinking.resolve(Uri.parse(url)),
                new DispatchConsumer(viewModel, id, 10))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Success goes to TrialCallbacks with the URL; errors go to ErrorHandler.ANALYTICS_LOGGER.
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new TrialCallbacks(viewModel, url, 11),
                ErrorHandler.ANALYTICS_LOGGER);
        resolved.subscribe(observer);
        // Adding the observer to the composite lets it be disposed together with the view model's
        // other subscriptions.
        DisposableKt.plusAssign(disposables, observer);
    }

    @Override
    public void openBookDetails(Book book) {
        Bundle args = new Bundle();
        args.putSerializable("BookDetailsFragment.Book", book);
        // The details screen is opened on the fragment's dialog router through the app component's
        // navigator.
        AppComponent3.getInstance().navigator().openBookDetails(fragment.getDialogRouter(), args);
    }

    @Override
    public void loadFeatured(String dateFrom) {
        PublicationsHubViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Featured books are fetched only when the sections resource is a Success. For any other
        // state, or a null value, the call does nothing.
        Resource result = (Resource) viewModel.resultState.getValue();
        if (result instanceof Resource.Success) {
            // The current section list is captured now and passed to ActionDispatcher, which
            // receives the loaded books on the main thread.
            final List sections = (List) ((Resource.Success) result).data;
            NewspaperFilter filter = CatalogFiltersKt.createBooksFilter(
                    new NewspaperFilter.Options(NewspaperFilter.Options.Type.FEATURED, null, 30), 1);
            // Loads books for the featured books filter starting from dateFrom.
            io.reactivex.Single books = viewModel.booksRepository.loadBooks(filter, dateFrom, 20)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            // Errors are routed to TaskResultHandler.ALT_ERROR_HANDLER.
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new ActionDispatcher(sections, viewModel, 7),
                    TaskResultHandler.ALT_ERROR_HANDLER);
            books.subscribe(observer);
            viewModel.disposables.add(observer);
        }
    }
}
