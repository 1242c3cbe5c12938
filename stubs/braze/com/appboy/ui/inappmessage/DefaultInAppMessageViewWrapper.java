// Stand-in for the Braze (Appboy) SDK's in-app message view wrapper
// com.appboy.ui.inappmessage.DefaultInAppMessageViewWrapper, which no registry serves. The stand-in SDK
// never shows an in-app message, so its click lambdas (a: close button, c: a view without a message,
// d: message body) do nothing.
package com.appboy.ui.inappmessage;

import android.view.View;

public class DefaultInAppMessageViewWrapper {

    public static void a(DefaultInAppMessageViewWrapper wrapper, View view) {
    }

    public static void c(View view) {
    }

    public static void d(DefaultInAppMessageViewWrapper wrapper, View view) {
    }
}
