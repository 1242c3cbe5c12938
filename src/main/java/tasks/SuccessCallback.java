package tasks;

/** Told the result of a task that succeeded; also usable as a Play Core success listener. */
public interface SuccessCallback extends SuccessListener {
    @Override
    void onSuccess(Object result);
}
