package prompts;

import android.app.Dialog;
import android.content.Context;

/** A confirmation question shown once its wait ends; keeps the dialog it shows. */
public final class ConfirmationPrompt {
    public final Context context;
    public final String message;
    public Dialog dialog;

    public ConfirmationPrompt(Context context, String message) {
        this.context = context;
        this.message = message;
    }
}
