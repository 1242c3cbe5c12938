package z;

import app.auth.ExternalAuthDialog;

/**
 * Kind 8: the sign-in page closed its window with a link: the app opens the link, then the window
 * closes (target: the page's ExternalAuthDialog.NativeAppBridge, argument: the link).
 */
public final class s_2 implements Runnable {
    public final Object target;
    public final Object argument;

    public s_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        ExternalAuthDialog.NativeAppBridge bridge = (ExternalAuthDialog.NativeAppBridge) target;
        bridge.handleDeepLink((String) argument);
        bridge.closeWindow();
    }
}
