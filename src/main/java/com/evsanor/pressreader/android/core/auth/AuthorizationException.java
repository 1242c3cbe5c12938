package com.evsanor.pressreader.android.core.auth;

/** A device or user authorization that failed: the message is the text shown for it, the cause the error behind it. */
public class AuthorizationException extends Exception {
    public AuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
