package platform;

/** Throwable features of the running platform; suppressed exceptions come from the JDK. */
public final class PlatformSupport {
    public static final PlatformSupport instance = new PlatformSupport();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
