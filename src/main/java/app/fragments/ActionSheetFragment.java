package app.fragments;

import androidx.fragment.app.DialogFragment;

/** A sheet of two actions over the screen; the buttons go to the listener. */
public class ActionSheetFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    public Listener listener;

    public interface Listener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /** Static members of the Kotlin-style class. */
    public static final class Companion {
        private Companion() {
        }
    }
}
