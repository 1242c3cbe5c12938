/*
 * A Result that carries an error value and compares by that value. Two instances with equal errors
 * are equal and hash alike, and so are two with null errors, since both equals and hashCode treat
 * null consistently.
 */
package app.core;

import java.util.Objects;

public final class ErrorResult<T> extends Result {
    public final T error;

    public ErrorResult(T t) {
        this.error = t;
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.b_2.f("Error(error=");
        builder.append(this.error);
        builder.append(')');
        return builder.toString();
    }

    /**
     * The type argument is never checked, so any ErrorResult whose error is equal matches.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        if (!Objects.equals(this.error, errorResult.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        T t = this.error;
        if (t == null) {
            return 0;
        }
        return t.hashCode();
    }
}
