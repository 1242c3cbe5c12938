// Stand-in for the set-user-property task of the Firebase Analytics measurement client
// (play-services-measurement), which no reachable registry serves; it does nothing.
package w6;

public final class p1_2 implements Runnable {
    public p1_2(a2_2 client, String origin, String name, Object value, boolean unused) {
    }

    @Override
    public void run() {
    }
}
