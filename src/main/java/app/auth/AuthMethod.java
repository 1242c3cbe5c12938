/*
 * Contract for one sign-in option: the texts, icon, color, layout and order used to show it, its
 * enabled and selected state, and login tasks that report through AuthResultCallback and return an
 * RxJava Disposable. Activity results come back through onActivityResult, matched against
 * getRequestCode.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evsanor.pressreader.android.core.Service;

public interface AuthMethod {
    int getColorRes();

    String getId();

    String getTitle();

    boolean isEnabled();

    io.reactivex.disposables.Disposable createLoginTask(Activity activity, Service service, AuthResultCallback callback);

    int getIconRes();

    String getDescription();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    int getLabelRes();

    int getLayoutRes();

    String getButtonText(Context context);

    int getOrder();

    void reset();

    void setSelected(boolean selected);

    int getRequestCode();

    /**
     * Like createLoginTask, with a forceReset flag and an extra args string passed in by the
     * caller.
     */
    io.reactivex.disposables.Disposable createLoginTaskWithArgs(Activity activity, Service service, boolean forceReset, String args,
            AuthResultCallback callback);

    interface AuthResultCallback {
        void onFailure(String error);

        void onResult(String token, boolean forceReset);

        /** A sign-in answered with its auth key and whether the user is new: onResult. */
        default void onSuccess(String authKey, boolean isUserNew) {
            // isUserNew is passed on as onResult's second argument, the one named forceReset.
            onResult(authKey, isUserNew);
        }

        /** A sign-in failed (message may be null): onFailure. */
        default void onError(String error) {
            onFailure(error);
        }
    }

    interface CancelableAuthCallback extends AuthResultCallback {
        void onCanceled();
    }

    interface DismissableAuthCallback extends AuthResultCallback {
        void onRetry();
    }
}
