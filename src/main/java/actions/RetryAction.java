package actions;

/** Repeats a step that failed, e.g. a sign-in, when the user taps Retry. */
public interface RetryAction {
    void retry();
}
