package login;

/** How a sign-in runs: DEFAULT signs in with the account stored for the service. */
public enum LoginMode {
    DEFAULT,
    INTERACTIVE
}
