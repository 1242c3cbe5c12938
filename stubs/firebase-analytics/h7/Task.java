// Stand-in for com.google.android.gms.tasks.Task of Google Play services (play-services-tasks, which
// Firebase brings and no reachable registry serves), under its shipped short name h7.Task.
package h7;

public abstract class Task<T> {

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();
}
