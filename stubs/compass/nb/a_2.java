// Stand-in for CompassTracking, the singleton of the Marfeel Compass analytics SDK (com.marfeel.compass),
// which no reachable registry serves. It tracks nothing and sends nothing: it only keeps what the app
// hands it (user id, user type, the current page in its state).
package nb;

import com.marfeel.compass.core.PingEmitter;

/** The Compass client: a_5 is the one instance, b_4 its ping emitter, made on first use. */
public final class a_2 {
    public static final a_2 a_5 = new a_2();
    public static final kotlin.Lazy<PingEmitter> b_4 = kotlin.LazyKt.lazy(PingEmitter::new);

    private final kb.a_2 state = new kb.a_2();

    /** Whether Compass is set up; the stand-in needs no account setup, so it always is. */
    public boolean a() {
        return true;
    }

    /** The tracking state (current page). */
    public kb.a_2 b() {
        return state;
    }

    /** Sets the site's user id. */
    public void c(String userId) {
    }

    /** Sets the user type. */
    public void d(ib.e userType) {
    }

    /** Stops tracking; nothing is pinged, so there is nothing to stop. */
    public void e() {
    }
}
