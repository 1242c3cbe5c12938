// Stand-in for the set-user-id task of the Firebase Analytics measurement client
// (play-services-measurement), which no reachable registry serves; it does nothing.
package w6;

public final class h1_2 implements Runnable {
    public h1_2(a2_2 client, String userId, int unused) {
    }

    @Override
    public void run() {
    }
}
