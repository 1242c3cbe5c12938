// Stand-in for the Braze (Appboy) SDK's user profile com.appboy.AppboyUser; attributes set on it go
// nowhere.
package com.appboy;

public class AppboyUser {

    public boolean setCustomUserAttribute(String key, String value) {
        return false;
    }
}
