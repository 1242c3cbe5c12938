/*
 * Stand-in for the Auth0 Android SDK (com.auth0.android:auth0), which no registry here serves:
 * the error an Auth0 sign-in ends with, which here is every one.
 */
package com.auth0.android.authentication;

import com.auth0.android.Auth0Exception;

public class AuthenticationException extends Auth0Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
