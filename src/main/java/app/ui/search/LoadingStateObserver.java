/*
 * Single shared observer that the search fragment attaches to the view model's results LiveData;
 * its callback makes no use of the value it receives.
 */
package app.ui.search;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver implements Observer {
    public static final LoadingStateObserver INSTANCE = new LoadingStateObserver();

    @Override
    public final void onChanged(Object object) {
        int n = SearchFragment.FLAG;
    }
}
