package app.errors;

import base.BaseFragment;

/** A screen whose view model's error events are shown as dialogs (ViewModelObserver kind 1). */
public class ErrorDisplayFragment extends BaseFragment {
}
