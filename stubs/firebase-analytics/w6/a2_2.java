// Stand-in for the measurement client inside Firebase Analytics (play-services-measurement), which
// no reachable registry serves: it takes the user-id and user-property tasks and runs none of them.
package w6;

public final class a2_2 {
    public void b(Runnable task) {
    }
}
