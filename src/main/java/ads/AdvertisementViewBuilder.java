package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Builds the view that shows a banner slot. No ad SDK is part of this build, so the view stays
 * empty and never reports a size.
 */
public final class AdvertisementViewBuilder {

    public View build(Activity activity, AdSlot banner, Function2<Integer, Integer, Unit> onSizeChanged) {
        return new FrameLayout(activity);
    }
}
