package app.service.callbacks;

import kotlin.Unit;

import screens.BaseScreen;

import kotlin.jvm.internal.Lambda;

/**
 * When invoked, finishes the owning screen with result code 0 and no result data.
 */
public final class ResetPositionAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final CallbackHost owner;

    @Override
    public final Object invoke() {
        BaseScreen screen = owner;
        int lastIndex = CallbackHost.lastIndex;
        screen.finishWithResult(0, null);
        return Unit.INSTANCE;
    }

    public ResetPositionAction(CallbackHost callbackHost) {
        super(0);
        owner = callbackHost;
    }
}
