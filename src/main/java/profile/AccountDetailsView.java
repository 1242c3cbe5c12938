package profile;

import android.widget.ImageView;

/** A screen with the account's avatar, which AccountActions loads a new photo into. */
public interface AccountDetailsView {
    ImageView getAvatarView();
}
