package callback

import com.auth0.android.Auth0Exception
import com.auth0.android.callback.Callback

/** An Auth0 request's callback (its result, or the exception it failed with): the SDK's Callback, as auth.Auth0Callback is. */
typealias RequestCallback = Callback<Any?, Auth0Exception>
