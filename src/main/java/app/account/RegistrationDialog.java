package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account.databinding.RegistrationDialogBinding;

/**
 * The registration dialog: its steps are pages of a view switcher. Cancelling goes back one page,
 * unless the view model says a cancel closes the dialog.
 */
public class RegistrationDialog extends DialogFragment {
    private RegistrationDialogBinding binding;

    /** The dialog's state across configuration changes. */
    public static class RegistrationViewModel extends ViewModel {
        /** A cancel closes the dialog instead of going back a page. */
        public boolean dismissOnCancel;
    }

    public RegistrationViewModel getViewModel() {
        return new ViewModelProvider(this).get(RegistrationViewModel.class);
    }

    /** The view binding while the view exists, else null. */
    public RegistrationDialogBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RegistrationDialogBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
