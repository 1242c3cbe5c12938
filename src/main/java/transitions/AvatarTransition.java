/*
 * A Glide transition factory. Images served from the memory cache appear with no animation; any
 * other source fades the view in over 250 milliseconds.
 */
package transitions;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

/** Fades a freshly loaded avatar in; one already in memory appears at once. */
public final class AvatarTransition<R> implements TransitionFactory<R> {
    private static final long DURATION_MS = 250;

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        }
        // Alpha is set to 0 before animating, so the fade always starts from invisible, even on a
        // view that was shown before.
        return new ViewPropertyTransition<>(view -> {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(DURATION_MS);
        });
    }
}
