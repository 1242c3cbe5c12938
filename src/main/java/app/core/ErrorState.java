/*
 * Wraps one failure value as a UiState. Equality and the hash code follow the wrapped error, so
 * two ErrorStates with equal errors compare equal.
 */
package app.core;

import java.util.Objects;

/** The operation failed with error. */
public final class ErrorState<T> implements UiState {
    public final T error;

    public ErrorState(T error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErrorState && Objects.equals(error, ((ErrorState<?>) other).error);
    }

    @Override
    public int hashCode() {
        // A null error hashes to 0, which matches equals treating two null errors as equal.
        return error != null ? error.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ErrorState(error=" + error + ")";
    }
}
