package helpers;

import androidx.recyclerview.widget.GridLayoutManager;

import app.navigation.NavigationControllerImpl;
import app.util.SpanSizeLookupsKt;
import hubflow.HomefeedAdapter;

/** Helpers of the library screens: the grid's span lookup and the screens they open. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Each row's span from the adapter, at most columns; compact (tablet) rows take one column. */
    public static GridLayoutManager.SpanSizeLookup create(boolean compact, HomefeedAdapter adapter, int columns) {
        return SpanSizeLookupsKt.createSpanSizeLookup(compact, adapter, columns);
    }

    /** The screen name of the full list of downloaded issues, for NavigationController.FragmentFactory.create. */
    public static String bookmarks() {
        return NavigationControllerImpl.SCREEN_LIBRARY_ALL;
    }
}
