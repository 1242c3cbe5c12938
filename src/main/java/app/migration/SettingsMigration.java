/*
 * Holds the destination given at construction and returns it unchanged from getDestination.
 */
package app.migration;

/** Moves settings to a destination. */
public final class SettingsMigration {
    private final Object destination;

    public SettingsMigration(Object destination) {
        this.destination = destination;
    }

    public Object getDestination() {
        return destination;
    }
}
