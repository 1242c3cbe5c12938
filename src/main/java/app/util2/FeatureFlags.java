package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Display facts that layouts and drawing code read everywhere; init sets them once from the
 * application's resources when the app starts.
 */
public final class FeatureFlags {
    public static float density = 1f;
    public static float scaledDensity = 1f;
    public static int screenWidthDp;
    private static boolean tablet;

    private FeatureFlags() {}

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenWidthDp = configuration.screenWidthDp;
        tablet = configuration.smallestScreenWidthDp >= 600;
    }

    /** A smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return tablet;
    }

    public static Point getDisplaySize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    public static void clearDecorations(RecyclerView recyclerView) {
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    // The system's own dimension of that name, or 0 where the system has none.
    private static int systemDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
