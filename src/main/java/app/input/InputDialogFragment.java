package app.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/** A dialog with one text field; its result goes to the listener when the user confirms. */
public class InputDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    public EditText input;
    public Listener listener;

    /**
     * Hands the entered text to the listener. confirmed tells whether the user accepted it,
     * dismiss whether the dialog closes afterwards.
     */
    public void complete(boolean confirmed, boolean dismiss) {
        Listener target = listener;
        if (target != null) {
            target.onInput(confirmed, input != null ? input.getText().toString() : "");
        }
        if (dismiss) {
            dismiss();
        }
    }

    /** Shows or hides the keyboard for view, or for the text field when view is null. */
    public void showKeyboard(boolean show, View view) {
        View focus = view != null ? view : input;
        if (focus == null) {
            return;
        }
        InputMethodManager keyboard = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard == null) {
            return;
        }
        if (show) {
            focus.requestFocus();
            keyboard.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            keyboard.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public interface Listener {
        void onInput(boolean confirmed, String text);
    }

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }
}
