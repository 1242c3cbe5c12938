package app.renderer;

import app.core.CallbackHolder;

/** A pull-to-refresh in progress (refreshing) and who reloads when it fires. */
public final class RefreshController {
    public boolean refreshing;
    public CallbackHolder.RefreshCallback refreshCallback;
}
