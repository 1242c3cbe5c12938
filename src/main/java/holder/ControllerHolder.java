package holder;

/** Holds the current controller of a screen; null while the screen is paused. */
public final class ControllerHolder<T> {
    public T value;

    public void set(T value) {
        this.value = value;
    }
}
