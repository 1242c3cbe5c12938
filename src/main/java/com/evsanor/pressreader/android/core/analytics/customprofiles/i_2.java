package com.evsanor.pressreader.android.core.analytics.customprofiles;

import app.auth.ExternalAuthDialog;
import io.reactivex.functions.Consumer;

/**
 * A result consumer chosen by kind: kind 19 takes whether a link the sign-in page handed to the app
 * was opened (target: the page's ExternalAuthDialog.NativeAppBridge) and logs one nothing took.
 */
public final class i_2 implements Consumer<Object> {
    public final Object target;

    public i_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        ExternalAuthDialog.NativeAppBridge bridge = (ExternalAuthDialog.NativeAppBridge) target;
        if (!Boolean.TRUE.equals(result)) {
            timber.log.Timber.tag("DeepLink").w("No screen took the link of %s", bridge.getDialog().url);
        }
    }
}
