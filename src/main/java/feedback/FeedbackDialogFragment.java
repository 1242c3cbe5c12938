package feedback;

import androidx.fragment.app.DialogFragment;

/** The dialog asking the user for feedback on the app; its close button dismisses it. */
public class FeedbackDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
