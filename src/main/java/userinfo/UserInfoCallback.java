package userinfo;

import com.evsanor.pressreader.android.view.model.UserInfo;

/** A screen that shows the signed-in user's profile as AvatarController loads it. */
public interface UserInfoCallback {
    void showUserInfo(UserInfo info);

    void showProgress();

    void hideProgress();

    void clearAvatar();
}
