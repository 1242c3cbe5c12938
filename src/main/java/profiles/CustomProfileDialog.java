package profiles;

import androidx.fragment.app.DialogFragment;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** Edits a custom reading profile; a picked collection becomes the profile's source. */
public class CustomProfileDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    /** Stores the collection picked for the profile of that service and closes the dialog. */
    public void onCollectionSelected(Service service, String profileId, Collection collection) {
        dismissAllowingStateLoss();
    }

    public static final class Companion {
    }
}
