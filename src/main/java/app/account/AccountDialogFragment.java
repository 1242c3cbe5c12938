package app.account;

import androidx.fragment.app.DialogFragment;

/** An account dialog (sign-in prompts and notices) with a close button. */
public class AccountDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }
}
