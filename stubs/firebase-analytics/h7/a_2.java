// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks) under its shrunk name.
package h7;

/** The step that follows a task (Play services' Continuation). */
public interface a_2 {
    Object f(g_2 task);
}
