package app.fragments;

import android.view.View;

import app.library.NewspaperDetailsViewModel;
import io.reactivex.functions.Action;

/**
 * Runs once the order screen's user profile has loaded: the subscription switch shows the fresh
 * state and starts taking the user's changes.
 */
public final class OrderLoadedObserver implements Action {
    private final NewspaperDetailsViewModel viewModel;
    private final OemOrderFragment fragment;

    public OrderLoadedObserver(NewspaperDetailsViewModel viewModel, OemOrderFragment fragment, View view) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        viewModel.updateAvailability();
        fragment.setReady(true);
    }
}
