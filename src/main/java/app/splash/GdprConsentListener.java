package app.splash;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.fragments.AccountFragment;

/** The OK button of the GDPR consent dialog: records the consent, closes the dialog and runs the splash flow on. */
public final class GdprConsentListener implements View.OnClickListener {
    private final AccountFragment fragment;
    private final Dialog dialog;

    public GdprConsentListener(AccountFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SplashViewModel viewModel = new ViewModelProvider(fragment.requireActivity()).get(SplashViewModel.class);
        viewModel.userSettings.preferences.edit().putBoolean("GdprAccepted", true).apply();
        dialog.dismiss();
        viewModel.reload();
    }
}
