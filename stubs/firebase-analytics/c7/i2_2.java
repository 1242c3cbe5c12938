// Stand-in for a flag holder of the Firebase Analytics measurement client (play-services-measurement),
// which no reachable registry serves; reading it does nothing.
package c7;

public final class i2_2 {
    public static final i2_2 b = new i2_2();
}
