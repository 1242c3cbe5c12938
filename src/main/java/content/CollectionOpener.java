package content;

import android.app.Dialog;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import kotlin.jvm.functions.Function1;

/**
 * The "add to collection" picker shown as a dialog: apply hands the chosen collection to the
 * callback, dismiss closes the dialog.
 */
public final class CollectionOpener {
    /** Compose stability flag the Kotlin compiler gives the class. */
    public static final int DEFAULT_VALUE = 8;

    public final Dialog dialog;
    public final Function1<Collection, ?> onApply;
    public Collection selected;

    public CollectionOpener(Dialog dialog, Function1<Collection, ?> onApply) {
        this.dialog = dialog;
        this.onApply = onApply;
    }

    public void apply() {
        if (selected != null) {
            onApply.invoke(selected);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
