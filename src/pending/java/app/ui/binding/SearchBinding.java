package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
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
}
