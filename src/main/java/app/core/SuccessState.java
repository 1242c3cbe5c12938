/*
 * Holds one successful operation's data as a UiState; two states are equal when their data are
 * equal, including both null.
 */
package app.core;

import java.util.Objects;

/** The operation succeeded with data. */
public final class SuccessState<T> implements UiState {
    public final T data;

    public SuccessState(T data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SuccessState && Objects.equals(data, ((SuccessState<?>) other).data);
    }

    @Override
    public int hashCode() {
        // Null data hashes to 0, consistent with equals treating two null-data states as equal.
        return data != null ? data.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SuccessState(data=" + data + ")";
    }
}
