package app.core;

/** Runs a screen's refresh through the callback it was given. */
public final class RefreshController {
    private final RefreshCallback callback;

    public RefreshController(RefreshCallback callback) {
        this.callback = callback;
    }

    public interface RefreshCallback {
        void onRefresh();
    }
}
