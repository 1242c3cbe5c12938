package serviceauth

import android.app.Activity
import app.auth.AuthMethod
import com.evsanor.pressreader.android.core.Service
import io.reactivex.disposables.Disposable

/** Signs a user in to a service through one sign-in method and reports the key the server handed back. */
interface ServiceAuthenticator {

    /**
     * Starts the sign-in for service; the callback hears the outcome. The returned task (if any)
     * is disposed by the caller when it goes away.
     */
    fun authorize(activity: Activity, service: Service, forceReset: Boolean, args: String?, callback: AuthResultCallback): Disposable?

    interface AuthResultCallback {
        fun onError(message: String)

        fun onAuthKeyReceived(authKey: String, accessToken: Boolean)
    }

    /** A callback that also hears when the user closes the sign-in without finishing it. */
    interface DismissableAuthCallback {
        fun onDismissed()
    }

    /** Runs the sign-in of an [AuthMethod] and passes its answers on. */
    class ForAuthMethod(private val method: AuthMethod) : ServiceAuthenticator {

        override fun authorize(activity: Activity, service: Service, forceReset: Boolean, args: String?, callback: AuthResultCallback): Disposable? =
            method.createLoginTaskWithArgs(activity, service, forceReset, args, object : AuthMethod.CancelableAuthCallback {
                override fun onFailure(error: String?) {
                    callback.onError(error.orEmpty())
                }

                override fun onResult(token: String?, forceReset: Boolean) {
                    if (token == null) {
                        callback.onError("")
                    } else {
                        callback.onAuthKeyReceived(token, forceReset)
                    }
                }

                override fun onCanceled() {
                    (callback as? DismissableAuthCallback)?.onDismissed()
                }
            })
    }
}
