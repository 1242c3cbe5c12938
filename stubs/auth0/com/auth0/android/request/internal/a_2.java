// Stand-in for the Auth0 Android SDK's BaseRequest under its obfuscated name a_2: the served SDK
// (com.auth0.android:auth0 2.8.0) keeps its request's members private, so they can't be called.
// Nothing signs anyone in: executing a request always fails with an Auth0Exception.
package com.auth0.android.request.internal;

import com.auth0.android.Auth0Exception;

public class a_2 {
    /** Hands the request's result to the main thread. */
    public final e_3 e_3 = new e_3();

    /** Executes the request: the stand-in has no server, so this fails. */
    public Object a() throws Auth0Exception {
        throw new Auth0Exception("Auth0 is not available in this build", null);
    }
}
