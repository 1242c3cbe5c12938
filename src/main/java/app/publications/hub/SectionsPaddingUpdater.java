/*
 * Two-argument callback that sets the bottom padding of the sections list from its second
 * argument, keeping the existing start, top and end padding.
 */
package app.publications.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;

import app.util2.FeatureFlags;

public final class SectionsPaddingUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final View root;

    public SectionsPaddingUpdater(View root) {
        super(2);
        this.root = root;
    }

    @Override
    public Object invoke(Object t, final Object b) {
        ((Number)t).intValue();
        // The bottom value is scaled by FeatureFlags.density and truncated by the int cast, so 10
        // at density 2.75 gives 27 pixels.
        int bottomInset = ((Number)b).intValue();
        RecyclerView listView = root.findViewById(R.id.publications_sections);
        listView.setPadding(listView.getPaddingStart(), listView.getPaddingTop(), listView.getPaddingEnd(), (int)(bottomInset * FeatureFlags.density));
        return kotlin.Unit.INSTANCE;
    }
}
