/*
 * Sorts auto-delivery subscriptions by title, ignoring case, and puts every null title after all
 * non-null ones; the private constructor leaves INSTANCE as the one comparator callers use.
 */
package ed;

import java.util.Comparator;

import bd.AutoDeliverySubscription;

/** Orders auto-delivery subscriptions by title, case-insensitively; titles missing sort last. */
public final class AutoDeliveryOrder implements Comparator<AutoDeliverySubscription> {
    public static final AutoDeliveryOrder INSTANCE = new AutoDeliveryOrder();

    private AutoDeliveryOrder() {
    }

    @Override
    public int compare(AutoDeliverySubscription a, AutoDeliverySubscription b) {
        if (a.title == null) {
            // Two null titles compare as equal. For example, titles null, "b" and "A" sort as "A",
            // "b", null.
            return b.title == null ? 0 : 1;
        }
        if (b.title == null) {
            return -1;
        }
        return a.title.compareToIgnoreCase(b.title);
    }
}
