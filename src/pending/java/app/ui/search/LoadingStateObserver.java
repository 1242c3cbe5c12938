package app.ui.search;

import androidx.lifecycle.h0_2;

public final class LoadingStateObserver implements h0_2 {
    public static final LoadingStateObserver INSTANCE = new LoadingStateObserver();

    /**
     * The value is ignored. This observer only exists to give results an active observer.
     */
    @Override
    public final void a(Object object) {
        int n = SearchFragment.FLAG;
    }
}
