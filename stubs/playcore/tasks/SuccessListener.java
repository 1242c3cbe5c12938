// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package tasks;

/** OnSuccessListener of a Play Core task. */
public interface SuccessListener {
    void onSuccess(Object result);
}
