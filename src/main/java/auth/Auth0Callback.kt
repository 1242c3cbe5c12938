package auth

import com.auth0.android.Auth0Exception
import com.auth0.android.callback.Callback

/** Result callback of an Auth0 request: the SDK's Callback (also named callback.RequestCallback). */
typealias Auth0Callback<T> = Callback<T?, Auth0Exception>
