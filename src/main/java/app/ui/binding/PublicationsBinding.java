/*
 * Holds the four views of the publications screen, with the CoordinatorLayout as the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evsanor.pressreader.android.publications.view.PublicationsListView;
import com.evsanor.pressreader.android.view.LoadingStatusView;
import com.evsanor.pressreader.android.view.SearchView;

public final class PublicationsBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final LoadingStatusView loadingStatus;
    public final PublicationsListView publicationsList;
    public final SearchView searchView;

    /**
     * Only stores the views it is given; it neither looks them up nor checks them for null.
     */
    public PublicationsBinding(CoordinatorLayout coordinatorLayout, LoadingStatusView loadingStatus,
            PublicationsListView publicationsList, SearchView searchView) {
        this.coordinatorLayout = coordinatorLayout;
        this.loadingStatus = loadingStatus;
        this.publicationsList = publicationsList;
        this.searchView = searchView;
    }

    @Override
    public final View getRoot() {
        return coordinatorLayout;
    }
}
