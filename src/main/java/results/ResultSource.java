package results;

/** A background step that hands back a value or the error it ended with. */
public interface ResultSource {
    /** Gets the value, or null and the error. */
    interface Callback {
        void onResult(Object value, Object error);
    }
}
