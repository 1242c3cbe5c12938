/*
 * A mutable box around one value; the empty constructor leaves it null.
 */
package app.core;

public final class Holder<T> {
    public T value;

    public Holder() {}

    public Holder(T value) {
        this.value = value;
    }
}
