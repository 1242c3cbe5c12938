package avatar;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.view.model.UserInfo;

import app.api.ServiceSync;
import app.callbacks2.DispatchingConsumer;
import app.dispatch.TaskRunnable3;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;
import userinfo.UserInfoCallback;
import vb.CallbackDispatcher;

/**
 * Loads the signed-in user's profile (GET v1/accounts/current, ServiceSync) for a service and shows
 * it in its view, with a spinner while the request runs.
 */
public final class AvatarController {
    public final Service service;
    public final UserInfoCallback view;
    /** The last profile loaded, or the one given at construction. */
    public UserInfo userInfo;
    /** The running load, null when none runs. */
    public Disposable disposable;

    public AvatarController(Service service, UserInfoCallback view, UserInfo userInfo) {
        this.service = service;
        this.view = view;
        this.userInfo = userInfo;
    }

    /** The profile changed: shown again, loaded anew when force is set. */
    public void update(boolean force) {
        refresh(force);
    }

    /** Shows the known profile, or loads it when there is none or force is set. */
    public void refresh(boolean force) {
        if (userInfo != null && !force) {
            view.clearAvatar();
            view.showUserInfo(new UserInfo(userInfo));
            return;
        }
        detach();
        view.showProgress();
        disposable = ServiceSync.sync(service).request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new TaskRunnable3(this, 1))
                .subscribe(new DispatchingConsumer(this, 4), new CallbackDispatcher(this, 3));
    }

    public void onError(Throwable error) {
        Logger2.error(error);
    }

    /** Stops the running load; its result is no longer shown. */
    public void detach() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
