/*
 * Applies an RxJava error to its target by kind: accept switches on the kind given at construction
 * and casts target to the type that kind expects, so a mismatched target fails with
 * ClassCastException.
 */
package app.callbacks2;

import app.collections2.CollectionsViewModel;
import app.core.Resource;

/**
 * Error step of a load, chosen by kind: 24 publishes a failed collections load of a
 * CollectionsViewModel.
 */
public final class ErrorDispatcher implements io.reactivex.functions.Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 24: {
                // A null message is published as an empty string.
                String message = error.getMessage();
                ((CollectionsViewModel) target).collectionsState.setValue(new Resource.Failure<>(message == null ? "" : message, true));
                return;
            }
            default:
                // Unknown kinds throw instead of being dropped.
                throw new IllegalStateException("ErrorDispatcher kind " + kind);
        }
    }
}
