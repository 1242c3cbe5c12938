/*
 * Binding for the search screen. inflate finds the results container, tab layout, search view,
 * suggestions and pager in fragment_search and wraps them with the root CoordinatorLayout. Getters
 * expose three of them under the names the screen uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.publications.view.SearchSuggestionsView;
import com.evsanor.pressreader.android.view.FrameLayoutInterceptingTouches;
import com.evsanor.pressreader.android.view.SearchView;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayoutInterceptingTouches touchInterceptor;
    public final TabLayout tabLayout;
    public final SearchView searchView;
    public final SearchSuggestionsView searchSuggestions;
    public final ViewPager2 pager;

    public SearchBinding(CoordinatorLayout coordinatorLayout, FrameLayoutInterceptingTouches touchInterceptor,
            TabLayout tabLayout, SearchView searchView, SearchSuggestionsView searchSuggestions, ViewPager2 pager) {
        this.coordinatorLayout = coordinatorLayout;
        this.touchInterceptor = touchInterceptor;
        this.tabLayout = tabLayout;
        this.searchView = searchView;
        this.searchSuggestions = searchSuggestions;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return coordinatorLayout;
    }

    /** Inflates fragment_search; the view is added to parent only when attach is true. */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // The root is cast to CoordinatorLayout, so a layout with another root type throws
        // ClassCastException. The lookups are not checked, so a missing id leaves that field null
        // instead of failing as OrderBinding.bind does.
        return new SearchBinding((CoordinatorLayout) root, root.findViewById(R.id.search_results_container),
                root.findViewById(R.id.search_results_tab_layout), root.findViewById(R.id.search_view),
                root.findViewById(R.id.search_suggestions), root.findViewById(R.id.view_pager));
    }

    /** The results' pager, under the name the search screen uses. */
    public ViewPager2 getViewPager() {
        return pager;
    }

    /**
     * The tab layout found under search_results_tab_layout.
     */
    public TabLayout getSearchResultsTabLayout() {
        return tabLayout;
    }

    /** The container of the results, which can take touches from them. */
    public FrameLayoutInterceptingTouches getSearchResultsContainer() {
        return touchInterceptor;
    }
}
