/*
 * Slides the cover image sideways as the app bar collapses, in proportion to how far the bar has
 * scrolled.
 */
package app.order;

import app.ui.binding.PublicationBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class ParallaxOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final PublicationBinding $this_with;

    public final float $parallaxFactor;

    /**
     * The factor is the largest translation in pixels, reached when the bar is fully collapsed.
     */
    public ParallaxOffsetListener(PublicationBinding publicationBinding, float f10) {
        this.$this_with = publicationBinding;
        this.$parallaxFactor = f10;
    }

    /** The order screen's binding, read through its publication-page views. */
    public ParallaxOffsetListener(app.ui.binding.OrderBinding orderBinding, float f10) {
        this(new PublicationBinding(orderBinding), f10);
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int i10 = OrderFragment.REQUEST_NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.$this_with, "$this_with");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float f10 = totalScrollRange;
        // A zero scroll range would make the ratio divide by zero, so the image does not move in
        // that case.
        boolean z10 = f10 == 0.0f;
        final PublicationBinding publicationBinding = this.$this_with;
        if (!z10 && publicationBinding.headerContainer.getVisibility() == 0) {
            // Applies only while the header is visible. The offset runs from 0 down to minus the
            // range, so the absolute value keeps the shift positive; for example, range 200,
            // offset -100 and factor 40 give 0.5 × 40 = 20 pixels.
            publicationBinding.coverImage.setTranslationX(Math.abs(i / f10) * this.$parallaxFactor);
        }
    }
}
