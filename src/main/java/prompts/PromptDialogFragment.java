package prompts;

import androidx.fragment.app.DialogFragment;

/** A dialog screen prompting the user (to sign in, to rate, ...); its close button dismisses it. */
public class PromptDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
