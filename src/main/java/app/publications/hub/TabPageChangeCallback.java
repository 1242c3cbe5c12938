/*
 * Page callback for the search pager. It maps each selected position to a search section and
 * flushes the pending article query when the user moves onto the Articles tab. It then publishes
 * the selected section to the view model's searchOptionsState. Constructing it before the
 * fragment's viewModel is set throws.
 */
package app.publications.hub;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

import app.hub.SearchPagerAdapter;
import app.publications.SearchViewModel2;

public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public SearchPagerAdapter.SearchSection currentTab = SearchPagerAdapter.SearchSection.All;
    /**
     * Held weakly so the callback does not keep the view model alive; once the view model is
     * collected, page changes only update currentTab.
     */
    public final WeakReference<SearchViewModel2> viewModelRef;
    public final SearchPagerAdapter tabs;

    public TabPageChangeCallback(SearchFragment fragment, SearchPagerAdapter tabs) {
        this.tabs = tabs;
        SearchViewModel2 viewModel = fragment.viewModel;
        if (viewModel != null) {
            this.viewModelRef = new WeakReference<>(viewModel);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Positions index the visible sections in iteration order, so with All and Articles
        // visible, position 1 selects Articles.
        SearchPagerAdapter.SearchSection selected = (SearchPagerAdapter.SearchSection) kotlin.collections.CollectionsKt.toList(tabs.visibleSections).get(position);
        // Only a change into Articles flushes the query; reselecting Articles or starting on All
        // does not.
        if (selected != this.currentTab && selected == SearchPagerAdapter.SearchSection.Articles) {
            SearchViewModel2 viewModel = this.viewModelRef.get();
            if (viewModel != null) {
                viewModel.flushPendingArticleQuery();
            }
        }
        this.currentTab = selected;

        SearchViewModel2 viewModel = this.viewModelRef.get();
        if (viewModel != null) {
            MutableLiveData<SearchPagerAdapter.SearchSection> live = viewModel.searchOptionsState;
            if (live != null) {
                live.postValue(selected);
            }
        }
    }
}
