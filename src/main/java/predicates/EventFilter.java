package predicates;

import androidx.fragment.app.Fragment;

import io.reactivex.functions.Predicate;

/**
 * Bus event filter picked by kind. 13: a sign-in finished while the payment options screen (target)
 * waited for it; passes while that screen is still added.
 */
public final class EventFilter implements Predicate<Object> {
    private final Object target;

    public EventFilter(Object target, int kind) {
        this.target = target;
    }

    @Override
    public boolean test(Object event) {
        return ((Fragment) target).isAdded();
    }
}
