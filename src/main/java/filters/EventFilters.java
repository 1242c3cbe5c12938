package filters;

import events.ServiceChange;
import io.reactivex.functions.Predicate;

/** Filters of bus events. */
public final class EventFilters {
    /** A change to another service: the first one, or one whose id differs from the previous. */
    public static final Predicate<ServiceChange> SERVICE_CHANGED = change ->
            change.previous == null || change.current == null || change.current.id != change.previous.id;

    private EventFilters() {
    }
}
