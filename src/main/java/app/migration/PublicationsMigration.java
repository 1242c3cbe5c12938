package app.migration;

/** Moves the followed publications from one service to another, in a mode. */
public final class PublicationsMigration {
    public final MigrationMode mode;

    public PublicationsMigration(MigrationMode mode) {
        this.mode = mode;
    }
}
