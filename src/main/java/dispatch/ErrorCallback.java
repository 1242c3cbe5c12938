package dispatch;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Error consumers chosen by kind. Kind 16: loading the articles screen's profile failed. */
public final class ErrorCallback implements Consumer<Throwable> {
    private final int kind;

    public ErrorCallback(Object owner, int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        if (kind == 16) {
            // The profile id stays published; the screen keeps its state without the profile.
            Timber.e(error);
        }
    }
}
