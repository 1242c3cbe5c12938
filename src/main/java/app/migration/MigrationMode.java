package app.migration;

/** How a service's titles move to another service: Overwrite updates the target's, Merge keeps both, Replace drops the source's. */
public enum MigrationMode {
    Overwrite,
    Merge,
    Replace
}
