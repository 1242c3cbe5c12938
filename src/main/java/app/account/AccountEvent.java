package app.account;

/** What the account screens hear from their operations. */
public abstract class AccountEvent {
    private AccountEvent() {
    }

    /** An account operation failed: its message (or null), an error code and the cause (or null). */
    public static final class Failure extends AccountEvent {
        public Failure(String message, int code, Throwable error) {
        }
    }
}
