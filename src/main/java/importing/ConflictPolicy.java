package importing;

/** What to do when an imported value meets one already stored. */
public enum ConflictPolicy {
    Skip,
    Overwrite,
    Merge
}
