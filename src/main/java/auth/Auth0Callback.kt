package auth

import com.auth0.android.Auth0Exception

/** Result callback of an Auth0 request. */
interface Auth0Callback<T> {
    fun onSuccess(result: T?)
    fun onFailure(error: Auth0Exception)
}
