package app.reader.state;

import java.util.Arrays;

/**
 * The newspaper reader's state: thirty values in a fixed order, copied with a mask as Kotlin's
 * data-class copy does (a set bit i keeps the old value i, a clear bit takes the one passed).
 * Value 24 is the selected value, 25 the reader mode and 26 whether radio is offered.
 */
public final class ReaderState {
    public static final int SIZE = 30;
    private final Object[] values;

    public ReaderState() {
        this(new Object[SIZE]);
    }

    private ReaderState(Object[] values) {
        this.values = values;
    }

    public static ReaderState copy(ReaderState state, Object v0, Object v1, boolean v2, boolean v3, Object v4,
            Object v5, Object v6, Object v7, Object v8, Object v9, boolean v10, boolean v11, boolean v12, boolean v13,
            boolean v14, Object v15, Object v16, boolean v17, boolean v18, boolean v19, Object v20, Object v21, Object v22,
            Object v23, Object v24, app.reader.ReaderMode v25, boolean v26, Object v27, boolean v28, boolean v29, int keep) {
        Object[] given = {v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18, v19,
                v20, v21, v22, v23, v24, v25, v26, v27, v28, v29};
        Object[] old = state != null ? state.values : new Object[SIZE];
        Object[] result = new Object[SIZE];
        for (int i = 0; i < SIZE; i++) {
            result[i] = (keep & (1 << i)) != 0 ? old[i] : given[i];
        }
        return new ReaderState(result);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReaderState && Arrays.equals(values, ((ReaderState) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
