package calls;

/** A call that may be refused with a SecurityException under the caller's binder identity. */
public interface PrivilegedCall {
    Object call();
}
