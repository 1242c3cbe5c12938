/*
 * Reacts to app bar scrolling in CollectionPagerFragment. As the bar collapses, it shrinks the
 * toolbar title's text size from the fragment's paddingLarge value to its paddingSmall value. When
 * the fragment reports no feed, it also shifts the title horizontally by up to maxTranslationX.
 */
package app.home;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.laopinion.android.R;

public final class CollectionTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CollectionPagerFragment owner;
    public final float maxTranslationX;

    public CollectionTitleOffsetListener(CollectionPagerFragment collectionPagerFragment, float f) {
        this.owner = collectionPagerFragment;
        this.maxTranslationX = f;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        CollectionPagerFragment collectionPagerFragment = this.owner;
        float f = this.maxTranslationX;
        CollectionPagerFragment.Companion companion = CollectionPagerFragment.Companion;
        // The app bar must contain toolbar_title; otherwise the visibility check throws
        // NullPointerException.
        TextView findViewById = appBarLayout.findViewById(R.id.toolbar_title);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The collapse fraction is the offset over the total scroll range, made positive because
        // the offset is zero or negative. It is 0 when the range is 0, which avoids dividing by
        // zero. Example: offset -150 over range 300 gives 0.5.
        float abs = totalScrollRange != 0 ? Math.abs(((float) i) / ((float) totalScrollRange)) : 0.0f;
        // 0 is View.VISIBLE, so the size changes only while the title is visible.
        if (findViewById.getVisibility() == 0) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The size is small + (large - small) * (1 -
            // fraction). Example: small 40, large 60 and fraction 0.5 give 50 px.
            findViewById.setTextSize(0, collectionPagerFragment.paddingSmall + ((collectionPagerFragment.paddingLarge - collectionPagerFragment.paddingSmall) * (((float) 1) - abs)));
        }
        if (collectionPagerFragment.isNoFeed()) {
            // Example: maxTranslationX 100 at fraction 0.5 moves the title by 50 px, and at full
            // collapse by 100.
            findViewById.setTranslationX(f * abs);
        }
    }
}
