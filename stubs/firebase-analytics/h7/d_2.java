// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks) under its shrunk name.
package h7;

/** Hears a task's failure (Play services' OnFailureListener). */
public interface d_2 {
    void a(Exception exception);
}
