package app.dispatch3;

/** Posted on the bus after the debug settings turned debug mode on or off. */
public final class DebugModeChangedEvent {
}
