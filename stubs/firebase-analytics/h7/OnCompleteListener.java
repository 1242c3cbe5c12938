// Stand-in for com.google.android.gms.tasks.OnCompleteListener of Google Play services
// (play-services-tasks, which Firebase brings and no reachable registry serves).
package h7;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
