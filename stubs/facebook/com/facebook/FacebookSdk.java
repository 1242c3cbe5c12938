// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (not served): keeps only the debug flag.
package com.facebook;

public final class FacebookSdk {
    private static volatile boolean debugEnabled;

    private FacebookSdk() {
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
