package app.callbacks2;

/**
 * App-wide run flags. While loading is set the app is still starting, and readers wait for it to
 * clear before opening an issue; sessionReset stays set until the viewer clears it.
 */
public final class AppState {
    public static volatile boolean loading;
    public static boolean sessionReset;
}
