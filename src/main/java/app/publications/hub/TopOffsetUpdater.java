/*
 * One-argument callback for the list fragment. The spacing is resolved from the resources of the
 * view it receives, which must be non-null or the parameter check throws.
 */
package app.publications.hub;

import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.publications.view.PublicationsListView;

/**
 * Applies the start section spacing as the list's top offset.
 */
public final class TopOffsetUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PublicationsListFragment fragment;

    public TopOffsetUpdater(PublicationsListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object pinnedSection) {
        View view = (View)pinnedSection;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
        // getDimensionPixelOffset truncates the scaled value, so 12.5 pixels becomes 12 rather
        // than being rounded up.
        int dimensionPixelSize = view.getResources().getDimensionPixelOffset(R.dimen.publications_start_section_spacing);
        PublicationsListView listView = fragment.listView;
        // Nothing happens while the fragment's listView is null.
        if (listView != null) {
            listView.setTopOffset(dimensionPixelSize);
        }
        return kotlin.Unit.INSTANCE;
    }
}
