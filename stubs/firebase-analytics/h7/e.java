// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks) under its shrunk name.
package h7;

/** Hears a task's result (Play services' OnSuccessListener). */
public interface e {
    void onSuccess(Object result);
}
