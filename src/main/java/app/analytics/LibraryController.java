package app.analytics;

import com.appboy.AppboyUser;
import com.evsanor.pressreader.android.view.model.UserInfo;

import app.di.AppComponent3;

/** Keeps the user's library in step: reloads it, and tells the in-app messaging profile who the user is. */
public class LibraryController {
    /** The profile last passed to the messaging profile, or null. */
    public UserInfo lastUser;

    /** Fetches the library's issues again. */
    public void reload() {
        AppComponent3.getInstance().getLibraryManager().refresh();
    }

    /** Copies the loaded user profile into the messaging profile's attributes. */
    public static void trackUser(LibraryController controller, AppboyUser user, UserInfo info) {
        controller.lastUser = info;
        if (user == null || info == null) {
            return;
        }
        user.setCustomUserAttribute("account_number", info.account);
        user.setCustomUserAttribute("nickname", info.nickname);
        user.setCustomUserAttribute("news_digest_subscribed", String.valueOf(info.newsDigestSubscribed));
        user.setCustomUserAttribute("offers_subscribed", String.valueOf(info.offersSubscribed));
    }
}
