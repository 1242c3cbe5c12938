/*
 * Holds one process-wide atomic boolean, false at start, that any thread can read or set.
 */
package app.callbacks2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionFlags {
    public static final AtomicBoolean sessionFlag = new AtomicBoolean(false);
}
