// Stand-in for an internal class of Firebase Crashlytics (com.google.firebase:firebase-crashlytics) under its shrunk name.
package p9;

/** The crash reporter's native component (crash capture of native code). */
public interface a_2 {
}
