package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.view.model.UserInfo;

import requests.PendingRequest;

/** Loads the signed-in user's profile of a service. */
public final class UserInfoApi {
    private UserInfoApi() {
    }

    /** Reads the account's profile into service.userInfo, and its numeric id (when the id is a number) into service.userId. */
    public static PendingRequest<UserInfo> load(Service service) {
        return new PendingRequest<>(ServiceSync.sync(service).request.map(info -> {
            if (info.id != null) {
                try {
                    service.userId = Long.parseLong(info.id);
                } catch (NumberFormatException e) {
                    // A non-numeric id leaves the numeric id as it was.
                }
            }
            return info;
        }));
    }
}
