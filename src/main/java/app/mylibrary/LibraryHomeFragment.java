package app.mylibrary;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * My Library's home: the downloaded items in a grid of columns columns. Its view is bound again
 * when the current service changes.
 */
public class LibraryHomeFragment extends Fragment {
    /** The grid's column count. */
    public static int columns = 2;

    /** Lays the view's grid out with the current column count and redraws its items. */
    public void bindView(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            if (list.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) list.getLayoutManager()).setSpanCount(columns);
            }
            if (list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
        view.requestLayout();
    }
}
