package app.activation;

import br.ResponseState;

/** A failed response: the error it ended with. */
public final class DqFailure extends ResponseState {
    public final Throwable error;

    public DqFailure(Throwable error) {
        this.error = error;
    }
}
