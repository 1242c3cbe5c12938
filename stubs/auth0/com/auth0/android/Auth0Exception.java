/*
 * Stand-in for the Auth0 Android SDK (com.auth0.android:auth0), which no registry here serves:
 * only the names the app uses. Nothing here signs anyone in; sign-in through Auth0 always fails.
 */
package com.auth0.android;

public class Auth0Exception extends RuntimeException {
    public Auth0Exception(String message) {
        super(message);
    }
}
