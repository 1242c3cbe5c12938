package lazies;

import kotlin.Lazy;

/** A value computed on first read and kept afterwards. */
public interface LazyValue extends Lazy<Object> {
}
