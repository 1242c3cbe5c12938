package reader.open;

/** Holds the reader-open state of a view while an open is pending; null when nothing is pending. */
public final class ReaderOpenHolder {
    public OpenState openState;

    /** The pending open's callback. */
    public interface OpenState {
    }
}
