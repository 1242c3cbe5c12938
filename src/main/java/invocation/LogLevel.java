package invocation;

/** Severity of a logged invocation failure. */
public enum LogLevel {
    error
}
