/*
 * Immutable pairing of a button label with the Runnable it triggers, compared and hashed by both
 * fields.
 */
package app.core;

import java.util.Objects;

public final class ErrorAction {
    public final String name;
    public final Runnable callback;

    @Override
    public final String toString() {
        return new StringBuilder("ErrorAction(name=").append(name).append(", callback=").append(callback).append(')')
                .toString();
    }

    public ErrorAction(String name, Runnable callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorAction)) {
            return false;
        }
        ErrorAction action = (ErrorAction) other;
        // Runnables compare by their own equals, which for lambdas is identity, so two lambdas
        // with the same body differ.
        if (!Objects.equals(name, action.name)) {
            return false;
        }
        if (!Objects.equals(callback, action.callback)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The name must be non-null here; a null callback adds 0, giving name.hashCode()*31 plus
        // the callback's hash.
        int result = name.hashCode() * 31;
        Runnable callback = this.callback;
        return result + (callback == null ? 0 : callback.hashCode());
    }
}
