/*
 * Function2 callback that takes two numbers and ignores the first. It sets the bottom padding of
 * the view's recycler_view to the second number multiplied by FeatureFlags.density, and keeps the
 * start, top and end padding.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.util2.FeatureFlags;
import kotlin.jvm.internal.Lambda;

public final class BottomPaddingUpdater extends Lambda implements Function2 {
    public final View view;

    public BottomPaddingUpdater(View view2) {
        super(2);
        this.view = view2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        // Example: 24 at density 2.5 gives a bottom padding of 60. The int cast truncates, so 25
        // at 2.5, which is 62.5, gives 62.
        int intValue = ((Number) obj2).intValue();
        View view2 = this.view;
        // The view must contain recycler_view; otherwise the padding calls throw
        // NullPointerException.
        RecyclerView recyclerView = (RecyclerView) view2.findViewById(R.id.recycler_view);
        int paddingStart = recyclerView.getPaddingStart();
        int paddingTop = recyclerView.getPaddingTop();
        int paddingEnd = recyclerView.getPaddingEnd();
        // The inset is scaled by the screen density
        recyclerView.setPadding(paddingStart, paddingTop, paddingEnd, (int) (intValue * FeatureFlags.density));
        return Unit.INSTANCE;
    }
}
