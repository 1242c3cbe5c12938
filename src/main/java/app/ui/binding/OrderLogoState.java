package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/** Whether the order screen's logo image has been loaded into its view. */
public final class OrderLogoState {
    @Nullable
    private final View logo;

    public OrderLogoState(@Nullable View logo) {
        this.logo = logo;
    }

    /** True once the logo view shows an image. */
    public boolean isLoaded() {
        return logo instanceof ImageView && ((ImageView) logo).getDrawable() != null;
    }
}
