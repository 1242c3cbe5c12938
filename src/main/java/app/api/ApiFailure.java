package app.api;

import app.results.Outcome;

/** A server call that failed: its error. */
public final class ApiFailure extends Outcome {
    public final Throwable error;

    public ApiFailure(Throwable error) {
        this.error = error;
    }
}
