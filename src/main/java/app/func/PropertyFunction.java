package app.func;

import io.reactivex.functions.Function;
import kotlin.reflect.KProperty1;

/**
 * An Rx mapping step that reads the given property of each value; callers pass kind 4, the only
 * kind there is.
 */
public final class PropertyFunction implements Function<Object, Object> {
    public final Object target;

    public PropertyFunction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        return ((KProperty1<Object, ?>) target).get(value);
    }
}
