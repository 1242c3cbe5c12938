package profiles;

import androidx.fragment.app.DialogFragment;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** Edits a custom reading profile; a picked collection becomes the profile's source. */
public class CustomProfileDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    public Service service;
    public String profileId;
    public Collection collection;

    /** Stores the collection picked for the profile of that service and closes the dialog. */
    public void onCollectionSelected(Service service, String profileId, Collection collection) {
        this.service = service;
        this.profileId = profileId;
        this.collection = collection;
        dismissAllowingStateLoss();
    }

    public static final class Companion {
    }
}
