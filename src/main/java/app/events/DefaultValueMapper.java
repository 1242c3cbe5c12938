package app.events;

import io.reactivex.functions.Function;
import kotlin.Unit;

/** Maps any value to Unit, for streams whose value only signals that a step finished. */
public enum DefaultValueMapper implements Function<Object, Unit> {
    INSTANCE;

    @Override
    public Unit apply(Object value) {
        return Unit.INSTANCE;
    }
}
