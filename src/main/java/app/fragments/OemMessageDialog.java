package app.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message from the device maker's partner (title and text in the arguments) with one action
 * button: the listener, when set, runs first, then the dialog closes.
 */
public class OemMessageDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_ACTION = "action";

    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(args.getString(ARG_ACTION, getString(android.R.string.ok)), null)
                .create();
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new app.account.ClickDispatcher2(this, dialog, 3)));
        return dialog;
    }

    public interface Listener {
        void onAction();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
