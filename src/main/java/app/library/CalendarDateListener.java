/*
 * Calendar listener that ties a calendar view to a NewspaperDetailsViewModel for one service and
 * cid pair. Whether navigation is available is asked of the view model's issue repository, and a
 * picked date becomes the open issue's date.
 */
package app.library;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.view.CalendarView;

import java.util.Date;

import kotlin.Pair;

public final class CalendarDateListener implements CalendarView.Listener {
    public final Pair<Service, String> serviceCidPair;
    public final NewspaperDetailsViewModel viewModel;

    /** The calendar part of the details view model is the details view model itself. */
    public CalendarDateListener(CalendarViewModel calendarViewModel, Pair<Service, String> pair) {
        // Throws ClassCastException when given any other kind of CalendarViewModel.
        this((NewspaperDetailsViewModel) calendarViewModel, pair);
    }

    public CalendarDateListener(NewspaperDetailsViewModel newspaperDetailsViewModel, Pair<Service, String> pair) {
        this.viewModel = newspaperDetailsViewModel;
        this.serviceCidPair = pair;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return this.viewModel.retryPolicy.loadAllIssuesIfNeeded(this.serviceCidPair);
    }

    @Override
    public final void onDateSelected(Date date) {
        // Requires result and newspaper to be set. The library item is looked up again for the new
        // date before the date is pushed to issueDateSubject, and that subject delivers only to
        // its current subscribers.
        this.viewModel.getResult().issueDate = new IssueDateInfo(date);
        this.viewModel.getNewspaper().issueDate = date;
        this.viewModel.refreshDownloadState();
        NewspaperDetailsViewModel newspaperDetailsViewModel = this.viewModel;
        newspaperDetailsViewModel.issueDateSubject.onNext(newspaperDetailsViewModel.getResult().issueDate);
    }
}
