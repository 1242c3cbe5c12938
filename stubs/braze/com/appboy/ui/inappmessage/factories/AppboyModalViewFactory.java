// Stand-in for the Braze (Appboy) SDK's modal in-app message view factory
// com.appboy.ui.inappmessage.factories.AppboyModalViewFactory, which no registry serves. The stand-in
// SDK never shows a modal message, so its click lambda (a: the modal's backdrop) does nothing.
package com.appboy.ui.inappmessage.factories;

import android.view.View;

public class AppboyModalViewFactory {

    public static void a(View view) {
    }
}
