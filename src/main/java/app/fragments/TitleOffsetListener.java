package app.fragments;

import android.util.TypedValue;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Shrinks the downloads screen's title (R.id.title in the app bar) from the large to the small
 * size and moves it right by the title offset as the app bar collapses.
 */
public final class TitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final MyLibraryFragment2 fragment;

    public TitleOffsetListener(MyLibraryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        TextView title = appBarLayout.findViewById(R.id.title);
        int range = appBarLayout.getTotalScrollRange();
        if (title == null || range == 0) {
            return;
        }
        float collapsed = -verticalOffset / (float) range;
        float large = fragment.getTitleLargeFont();
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, large + (fragment.getTitleSmallFont() - large) * collapsed);
        title.setTranslationX(fragment.getTitleOffsetX() * collapsed);
    }
}
