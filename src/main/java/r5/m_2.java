package r5;

import events.ServiceChange;

import io.reactivex.functions.Predicate;

/** Shared filters: i lets through service changes that carry a current service. */
public final class m_2 {
    public static final Predicate<ServiceChange> i = event -> event.current != null;

    private m_2() {
    }
}
