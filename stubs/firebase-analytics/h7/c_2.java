// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks) under its shrunk name.
package h7;

/** Hears a task complete, either way (Play services' OnCompleteListener). */
public interface c_2 {
    void k(g_2 task);
}
