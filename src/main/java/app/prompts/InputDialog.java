package app.prompts;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/** Asks for one line of text, starting from a value; OK hands the text to the listener. */
public final class InputDialog {
    public interface Listener {
        void onInput(String value);
    }

    private final AlertDialog dialog;

    public InputDialog(Context context, String value, Listener listener) {
        EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setText(value);
        dialog = new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onInput(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
