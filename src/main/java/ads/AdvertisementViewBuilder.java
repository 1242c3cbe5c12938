package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function2;

/**
 * Builds the view that shows a banner slot. No ad SDK is part of this build, so the view stays
 * empty and never reports a size.
 */
public final class AdvertisementViewBuilder {

    /** The view of a banner slot placed in a layout (empty, as build's). */
    public View createBannerView(Context context, AdSlot banner) {
        return new FrameLayout(context);
    }

    public View build(Activity activity, AdSlot banner, Function2<? super Integer, ? super Integer, ?> onSizeChanged) {
        return new FrameLayout(activity);
    }
}
