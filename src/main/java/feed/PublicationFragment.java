package feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spacing of a grid of cells: each cell gets the spacing after it and below it, except cells whose
 * view class is in excludedClasses.
 */
public class PublicationFragment extends RecyclerView.ItemDecoration {
    public final int spacing;
    public List<Class<?>> excludedClasses = new ArrayList<>();

    public PublicationFragment(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (excludedClasses.contains(view.getClass())) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, spacing, spacing);
        }
    }
}
