// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks) under its shrunk name.
package h7;

/** Task (h7.Task) with its shrunk member names: p() succeeded, l() its result, k() its failure. */
public abstract class g_2 extends Task<Object> {
    public final boolean p() {
        return isSuccessful();
    }

    public final Object l() {
        return getResult();
    }

    public final Exception k() {
        return getException();
    }
}
