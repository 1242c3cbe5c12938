package app.profile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The profile screen's state: whose profile it shows; screens send it ProfileActions. */
public final class ProfileViewModel extends ViewModel {
    /** The user name whose profile is shown; null for the signed-in user's own. */
    public final MutableLiveData<String> userName = new MutableLiveData<>();

    public void dispatch(ProfileAction action) {
        if (action instanceof ProfileAction.UserAction) {
            userName.setValue(((ProfileAction.UserAction) action).userName);
        }
    }
}
