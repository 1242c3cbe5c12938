package app.account;

import androidx.fragment.app.DialogFragment;

/** A dialog that shows information and closes from its close button. */
public class InfoDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }
}
