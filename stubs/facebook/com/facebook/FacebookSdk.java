// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (not served): its debug switch, which has nothing to switch here.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** The stand-in logs nothing, so there is no debug logging to switch. */
    public static void setIsDebugEnabled(boolean enabled) {
    }
}
