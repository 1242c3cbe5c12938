package app.publications.hub;

import androidx.lifecycle.g0_2;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

import app.hub.SearchPagerAdapter;
import app.publications.SearchViewModel2;

/**
 * Holds the view model weakly, so pages changed after it is gone skip every view model update.
 */
public final class TabPageChangeCallback extends ViewPager2.g_2 {
    public SearchPagerAdapter.SearchSection currentTab = SearchPagerAdapter.SearchSection.All;
    public final WeakReference<SearchViewModel2> viewModelRef;
    public final SearchPagerAdapter tabs;

    public TabPageChangeCallback(SearchFragment fragment, SearchPagerAdapter tabs) {
        this.tabs = tabs;
        SearchViewModel2 viewModel = fragment.viewModel;
        if (viewModel != null) {
            this.viewModelRef = new WeakReference<>(viewModel);
        } else {
            xo.i_2.n("viewModel");
            throw null;
        }
    }

    @Override
    public void c(int position) {
        // The position indexes visibleSections, so it relies on the pager showing exactly those
        // sections in that order.
        SearchPagerAdapter.SearchSection selected = (SearchPagerAdapter.SearchSection) lo.q.Q2(tabs.visibleSections).get(position);
        // The pending article query is flushed only on switching into Articles, not when Articles
        // is selected again.
        if (selected != this.currentTab && selected == SearchPagerAdapter.SearchSection.Articles) {
            SearchViewModel2 viewModel = this.viewModelRef.get();
            if (viewModel != null) {
                viewModel.flushPendingArticleQuery();
            }
        }
        // The current tab is updated before the selection is published, even when no view model
        // remains.
        this.currentTab = selected;

        SearchViewModel2 viewModel = this.viewModelRef.get();
        if (viewModel != null) {
            g0_2<SearchPagerAdapter.SearchSection> live = viewModel.searchOptionsState;
            if (live != null) {
                live.m(selected);
            }
        }
    }
}
