package app.core;

/** A screen's refresh, with the callback it runs. */
public final class RefreshController {
    public interface RefreshCallback {
        void onRefresh();
    }
}
