/*
 * Wraps Kotlin's lazy, which is synchronized by default, as a LazyValue for Java callers. The
 * first getValue runs the initializer, later reads return the stored result, and isInitialized
 * stays false until then.
 */
package lazies;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Builds synchronized lazy values for Java callers. */
public final class LazyFactory {

    private LazyFactory() {
    }

    public static LazyValue create(Function0<?> initializer) {
        return new SyncLazy(LazyKt.lazy(initializer));
    }

    private static final class SyncLazy implements LazyValue {
        private final Lazy<?> lazy;

        SyncLazy(Lazy<?> lazy) {
            this.lazy = lazy;
        }

        @Override
        public Object getValue() {
            return lazy.getValue();
        }

        @Override
        public boolean isInitialized() {
            return lazy.isInitialized();
        }
    }
}
