package app.errors;

import app.collections2.CollectionsViewModel;
import app.core.Resource;

/**
 * Error step of a load, chosen by kind: 24 publishes a failed newspaper load of a
 * CollectionsViewModel.
 */
public final class ErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 24: {
                String message = error.getMessage();
                ((CollectionsViewModel) target).newspapersState.setValue(new Resource.Failure<>(message == null ? "" : message, true));
                return;
            }
            default:
                throw new IllegalStateException("ErrorHandler kind " + kind);
        }
    }

    /** The context the error texts come from, for the kinds that show one. */
    public android.content.Context context;

    public ErrorHandler(Object target, android.content.Context context, int kind) {
        this(target, kind);
        this.context = context;
    }
}
