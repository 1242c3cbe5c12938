package app.error;

import android.view.View;

import base.BaseFragment;

/** A screen that loads something and, when that fails, tells the user in a dialog; progressView spins meanwhile. */
public class ErrorFragment extends BaseFragment {
    public View progressView;
}
