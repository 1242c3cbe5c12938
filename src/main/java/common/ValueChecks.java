package common;

/** Small checks on values that may be missing. */
public final class ValueChecks {
    private ValueChecks() {
    }

    /** Whether the value is there (not null). */
    public static boolean isSet(Object value) {
        return value != null;
    }
}
