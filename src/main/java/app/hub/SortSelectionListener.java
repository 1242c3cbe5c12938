/*
 * Applies a sort option chosen in the spinner to the search session. It records the chosen
 * position in a shared IntRef. Then, if the search view model is still reachable and the sorting
 * differs from the session's, it either reruns the search with the current query or only stores
 * the sorting.
 */
package app.hub;

import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.hub.SortOptionsViewHolder.SortOption;
import app.publications.SearchViewModel2;
import catalog2.PublicationsSearchViewModel;
import catalog2.SearchViewModel;
import search.SearchService.SortType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class SortSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SortSpinnerAdapter sortAdapter;
    public final IntRef selectedPosition;
    public final WeakReference<SearchViewModel2> viewModelRef;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SortType sorting;

        Intrinsics.checkNotNullParameter(view, "view");

        SortOption item = sortAdapter.getItem(position);
        // Null items, and options without a sort type, are ignored and leave the recorded position
        // untouched.
        sorting = null;
        if (item != null) {
            sorting = item.sorting;
        }
        if (sorting != null) {
            // The position is recorded before the view model check, so the highlight index updates
            // even when the view model is gone.
            selectedPosition.element = position;

            // The view model is held weakly; once it has been collected, a selection only changes
            // the stored position.
            SearchViewModel2 viewModel = viewModelRef.get();
            if (viewModel != null) {
                SearchViewModel searchViewModel = viewModel.searchRepository;
                Objects.requireNonNull(searchViewModel);
                PublicationsSearchViewModel sessionManager = searchViewModel.sessionManager;
                // Choosing the sorting already in use does nothing more.
                if (sorting != sessionManager.sortingOption) {
                    String query = sessionManager.filter.query;
                    // A null query is handled as an empty one.
                    if (query == null) {
                        query = "";
                    }
                    // With a query the search is rerun, otherwise only the sorting is stored
                    if (query.length() > 0) {
                        searchViewModel.sessionManager.search(query, sorting);
                    } else {
                        PublicationsSearchViewModel search = searchViewModel.sessionManager;
                        Objects.requireNonNull(search);
                        search.sortingOption = sorting;
                    }
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    public SortSelectionListener(SortSpinnerAdapter adapter, IntRef selected, WeakReference<SearchViewModel2> weakReference) {
        this.sortAdapter = adapter;
        this.selectedPosition = selected;
        this.viewModelRef = weakReference;
    }
}
