/*
 * Kotlin function object that inflates the publication search layout and wraps its views in a
 * PublicationsBinding; SearchFragment uses it as its binding inflater. The required child views
 * are looked up one after another, each only once the previous one has been found. The first
 * missing view stops the chain and raises an error that names it.
 */
package app.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.PublicationsBinding;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.publications.view.PublicationsListView;
import com.evsanor.pressreader.android.view.LoadingStatusView;
import com.evsanor.pressreader.android.view.SearchView;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final SearchBindingInflater INSTANCE = new SearchBindingInflater();
    public @Override Object invoke(Object object, Object object1, Object object2) {
        String resourceName;
        LayoutInflater layoutInflater = (LayoutInflater)object;
        ViewGroup viewGroup = (ViewGroup)object1;
        // The third argument is the attach flag. Since inflate gets attachToRoot false, the view
        // joins the parent only through addView below, which needs a non-null parent.
        boolean z = ((Boolean)object2).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        View view = layoutInflater.inflate(R.layout.fragment_publications_search, viewGroup, false);
        if(z) {
            viewGroup.addView(view);
        }

        // id always holds the view currently being looked up, so a failure names that view.
        // Example: if search_loading_status_view is absent, the message is Missing required view
        // with ID: followed by that resource's name.
        int id = R.id.search_container;
        FrameLayout fl = (FrameLayout)androidx.window.layout.d_2.N(view, R.id.search_container);
        if(fl!=null) {
            id = R.id.search_loading_status_view;
            LoadingStatusView loadingStatusView = (LoadingStatusView)androidx.window.layout.d_2.N(view, R.id.search_loading_status_view);
            if(loadingStatusView!=null) {
                id = R.id.search_publications_container;
                fl=(FrameLayout)androidx.window.layout.d_2.N(view, R.id.search_publications_container);
                if(fl!=null) {
                    id = R.id.search_publications_view;
                    PublicationsListView publicationsListView = (PublicationsListView)androidx.window.layout.d_2.N(view, R.id.search_publications_view);
                    if(publicationsListView!=null) {
                        id = R.id.search_search;
                        SearchView searchView = (SearchView)androidx.window.layout.d_2.N(view, R.id.search_search);
                        if(searchView!=null) {
                            // The search container is required but not kept in the binding. The
                            // layout's root must be a CoordinatorLayout, or this cast fails.
                            return new PublicationsBinding(((CoordinatorLayout)view), loadingStatusView, publicationsListView, searchView);
                        }
                    }
                }
            }
        }

        resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public SearchBindingInflater() {
        // Records arity 3 and the signature of the referenced inflate method, which Kotlin's
        // function-reference reflection and toString use.
        super(3,PublicationsBinding.class,"inflate","inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/evsanor/pressreader/android/publications/databinding/FragmentPublicationsSearchBinding;",0);
    }
}
