// Stand-in for the Facebook SDK's com.facebook.FacebookAuthorizationException (not served).
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
