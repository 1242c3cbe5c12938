/*
 * Handles clicks that need no target object. Five shared instances carry ids 0 to 4; only ids 0
 * and 1 pass the clicked view to a static helper, and every other id does nothing.
 */
package com.appboy.ui.inappmessage;

import android.view.View;

import com.appboy.ui.inappmessage.factories.AppboyModalViewFactory;

public final class d_2 implements View.OnClickListener {

    public static final d_2 b = new d_2(0);
    public static final d_2 c = new d_2(1);
    public static final d_2 d = new d_2(2);
    public static final d_2 e = new d_2(3);
    /**
     * Id 4 reaches the default branch and does nothing.
     */
    public static final d_2 f = new d_2(4);

    public final int a;

    public d_2(final int actionId) {
        this.a = actionId;
    }

    @Override
    public final void onClick(final View view) {
        switch (a) {
            case 0: {
                DefaultInAppMessageViewWrapper.c(view);
                break;
            }
            case 1: {
                AppboyModalViewFactory.a(view);
                break;
            }
            case 2: {
                //noop
                break;
            }
            case 3: {
                // empty
                break;
            }
            default:
                break;
        }
    }
}
