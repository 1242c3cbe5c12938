package app.callbacks;

import app.tasks.PendingTask;
import app.tasks.Transformer;

/**
 * After the messaging service was started again under background limits, the delivery counts
 * as handed to the bound service: result code 403.
 */
public final class ResultContinuation implements Transformer {
    public static final ResultContinuation INSTANCE = new ResultContinuation();
    public static final int RESULT_BOUND = 403;

    private ResultContinuation() {
    }

    @Override
    public Object transform(PendingTask task) {
        return RESULT_BOUND;
    }
}
