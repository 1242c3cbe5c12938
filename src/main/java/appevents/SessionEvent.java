package appevents;

/** Posted on the bus once the user's session for the start is ready (signed in, or going on without). */
public final class SessionEvent {
    public SessionEvent(boolean signedIn) {
    }
}
