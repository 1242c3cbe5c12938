/*
 * A value object for a backend name and its extras bytes. Equality and the hash compare the
 * array's contents rather than its identity, so contexts built from equal bytes match as map keys.
 */
package app.transport.model;

import java.util.Arrays;
import java.util.Objects;

/** Where stored events go: the backend's name and its extras. */
public final class EventContext {
    public final String backendName;
    public final byte[] extras;

    public EventContext(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EventContext)) {
            return false;
        }
        EventContext that = (EventContext) other;
        // Two null names or two null arrays count as equal.
        return Objects.equals(backendName, that.backendName) && Arrays.equals(extras, that.extras);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(backendName) + Arrays.hashCode(extras);
    }
}
