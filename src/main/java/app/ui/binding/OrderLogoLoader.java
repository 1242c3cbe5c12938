/*
 * Sets the visibility of the logo and of its progress view. progress may be null, and then only
 * the logo changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

/** The order screen's publication logo and the progress shown while it loads. */
public final class OrderLogoLoader {
    @Nullable
    public final View progress;
    public final View logo;

    public OrderLogoLoader(@Nullable View progress, View logo) {
        this.progress = progress;
        this.logo = logo;
    }

    /**
     * Does nothing when no progress view was given.
     */
    public void setLogoProgressVisibility(int visibility) {
        if (progress != null) {
            progress.setVisibility(visibility);
        }
    }

    public void setLogoVisibility(int visibility) {
        logo.setVisibility(visibility);
    }
}
