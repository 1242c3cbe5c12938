package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Builds the views of the inline ads in an article's text. No ad SDK is part of this build, so an
 * ad view stays empty (hidden when the configuration disables ads) and no listener is called.
 */
public final class AdViewFactory {
    /** Told when an ad's content loaded or failed to load. */
    public interface LoadListener {
    }

    /** Told of an ad's events: clicked, opened, closed. */
    public interface EventListener {
    }

    public final boolean enabled;

    public AdViewFactory(boolean enabled) {
        this.enabled = enabled;
    }

    public View create(Context context, AdSlot.Inline slot, LoadListener loadListener, EventListener clicked,
                       EventListener opened, EventListener closed) {
        FrameLayout view = new FrameLayout(context);
        view.setVisibility(enabled ? View.VISIBLE : View.GONE);
        return view;
    }
}
