// Stand-in for an internal class of Firebase Crashlytics (com.google.firebase:firebase-crashlytics) under its shrunk name.
package p9;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the crash reporter's native component once it is available (b). */
public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
