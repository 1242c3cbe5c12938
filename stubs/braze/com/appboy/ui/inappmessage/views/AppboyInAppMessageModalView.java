// Stand-in for the Braze (Appboy) SDK's modal in-app message view
// com.appboy.ui.inappmessage.views.AppboyInAppMessageModalView, which no registry serves. The stand-in
// SDK shows no in-app message, so its click lambda b does nothing.
package com.appboy.ui.inappmessage.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AppboyInAppMessageModalView extends FrameLayout {

    public AppboyInAppMessageModalView(Context context) {
        super(context);
    }

    public static void b(AppboyInAppMessageModalView view, View clicked) {
    }
}
