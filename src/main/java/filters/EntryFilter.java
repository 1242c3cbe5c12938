package filters;

import java.util.Set;

import functions.SingleArgFunction;
import models.FeedEntry;

/** Keeps the feed entries whose type is one of the allowed ones. */
public final class EntryFilter implements SingleArgFunction<FeedEntry, Boolean> {
    public final Set<String> allowedTypes;

    public EntryFilter(Set<String> allowedTypes) {
        this.allowedTypes = allowedTypes;
    }

    @Override
    public Boolean invoke(FeedEntry entry) {
        return allowedTypes.contains(entry.type);
    }
}
