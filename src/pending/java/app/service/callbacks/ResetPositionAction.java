package app.service.callbacks;

import ko.m_2;

import screens.BaseScreen;

import app.util2.k_2;

/**
 * When invoked, finishes the owning screen with result code 0 and no result data.
 */
public final class ResetPositionAction extends k_2 implements wo.a_2 {
    public final CallbackHost owner;

    @Override
    public final Object invoke() {
        BaseScreen screen = owner;
        int lastIndex = CallbackHost.lastIndex;
        screen.finishWithResult(0, null);
        return m_2.a;
    }

    public ResetPositionAction(CallbackHost callbackHost) {
        super(0);
        owner = callbackHost;
    }
}
