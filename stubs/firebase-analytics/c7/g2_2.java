// Stand-in for a value supplier of the Firebase Analytics measurement client (play-services-measurement),
// which no reachable registry serves.
package c7;

public interface g2_2<T> {
    T zza();
}
