package auth;

/** Posted (sticky) on the bus when a sign-in finished, so a screen that sent the user there can go on. */
public final class AuthorizationEvent {
}
