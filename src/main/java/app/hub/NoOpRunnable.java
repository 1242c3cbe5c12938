/*
 * Shared Runnable whose run does nothing, for places that need a task but no work.
 */
package app.hub;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
