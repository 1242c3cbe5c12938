package app.orders;

/** Hears how a one-issue order ended: its result code and what it produced (null when nothing). */
public interface SingleOrderCallback {
    void finish(int resultCode, Object result);
}
