package reporting;

/** Marker for classes that log invocation failures (logDetails / logInvokeFailure). */
public interface ErrorReporter {
}
