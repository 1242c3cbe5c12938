package app.crash;

/** Sends stored crash reports on through the event transport. */
public final class k0_2 {
}
