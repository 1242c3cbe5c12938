package app.account;

/** What the account screens hear from their operations. */
public abstract class AccountEvent {
    private AccountEvent() {
    }

    /** An account operation failed: its message (or null), an error code and the cause (or null). */
    public static final class Failure extends AccountEvent {
        public final String message;
        public final int code;
        public final Throwable error;

        public Failure(String message, int code, Throwable error) {
            this.message = message;
            this.code = code;
            this.error = error;
        }
    }
}
