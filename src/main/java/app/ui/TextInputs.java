package app.ui;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Reading what the user typed into the material text fields of the sign-in forms.
 */
public final class TextInputs {
    private TextInputs() {
    }

    /** The field's text, "" when it has no edit text or no text. */
    public static String getText(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        return editText == null || editText.getText() == null ? "" : editText.getText().toString();
    }
}
