package invocation;

/** Why a method invocation failed, with the text shown in the log. */
public class ErrorType {
    public final String message;

    public ErrorType(String message) {
        this.message = message;
    }
}
