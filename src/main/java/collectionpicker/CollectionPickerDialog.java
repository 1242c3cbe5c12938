package collectionpicker;

import androidx.fragment.app.DialogFragment;

/** Lets the user pick one of their collections; the listener gets the pick. */
public class CollectionPickerDialog extends DialogFragment {
    public static final int CLINIT_TRIGGER = 0;
    public Listener listener;

    /** Told which collection was picked. */
    public interface Listener {
    }
}
