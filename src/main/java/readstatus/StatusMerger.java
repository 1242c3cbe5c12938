package readstatus;

import importing.ConflictPolicy;

/** Merges read states coming from an import into stored ones, following policy. */
public final class StatusMerger {
    public final ConflictPolicy policy;

    public StatusMerger(ConflictPolicy policy) {
        this.policy = policy;
    }
}
