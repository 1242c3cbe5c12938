package async;

import com.auth0.android.Auth0Exception;
import com.auth0.android.callback.Callback;

/** A request's failure handed to its callback on the thread that runs this task (kind 3). */
public final class CallbackTask implements Runnable {
    public final Callback<Object, Auth0Exception> callback;
    public final Auth0Exception error;

    public CallbackTask(Callback<Object, Auth0Exception> callback, Auth0Exception error, int kind) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onFailure(error);
    }
}
