/*
 * Listens to app bar offsets in HomeFragment. It scales the toolbar title's text size between the
 * fragment's paddingLarge and paddingSmall values according to how far the bar has collapsed. When
 * the fragment has no feed, it also moves the title horizontally in proportion to maxTranslationX.
 */
package app.home;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.laopinion.android.R;

public final class ReaderTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final HomeFragment owner;
    public final float maxTranslationX;

    public ReaderTitleOffsetListener(HomeFragment homeFragment, float f) {
        this.owner = homeFragment;
        this.maxTranslationX = f;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        HomeFragment homeFragment = this.owner;
        float f = this.maxTranslationX;
        HomeFragment.Companion companion = HomeFragment.Companion;
        TextView findViewById = appBarLayout.findViewById(R.id.toolbar_title);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The fraction is |offset / range|, or 0 when the range is 0. Example: offset -75 in range
        // 300 gives 0.25.
        float abs = totalScrollRange != 0 ? Math.abs(((float) i) / ((float) totalScrollRange)) : 0.0f;
        if (findViewById.getVisibility() == 0) {
            // The size is in pixels (unit 0). Example: small 40, large 60 and fraction 0.25 give
            // 40 + 20 * 0.75 = 55 px.
            findViewById.setTextSize(0, homeFragment.paddingSmall + ((homeFragment.paddingLarge - homeFragment.paddingSmall) * (((float) 1) - abs)));
        }
        if (homeFragment.isNoFeed()) {
            // Example: maxTranslationX 80 at fraction 0.25 shifts the title by 20 px.
            findViewById.setTranslationX(f * abs);
        }
    }
}
