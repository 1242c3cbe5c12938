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
    /** The screen's size class, Configuration.SCREENLAYOUT_SIZE_SMALL (1) to _XLARGE (4). */
    public static int screenSize;
    /** How much rendering work the device takes: 1 (one core) to 3 (four cores or more). */
    public static int performanceLevel = Math.min(3, Math.max(1, Runtime.getRuntime().availableProcessors() - 1));

    private FeatureFlags() {}

    /** The one instance, for holders that keep a device helper (all members are static). */
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenWidthDp = configuration.screenWidthDp;
        tablet = configuration.smallestScreenWidthDp >= 600;
        screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** The masthead image ids of the title cid, from the local catalogue; fails when it has none. */
    public static io.reactivex.Single<com.evsanor.pressreader.android.core.catalog.MastheadInfo> fetchIssueInfo(
            com.evsanor.pressreader.android.core.Service service, String cid) {
        return io.reactivex.Single.fromCallable(() -> app.di.AppComponent3.getInstance().getCatalog().findPublication(service, cid).masthead);
    }

    /** A smallest screen width of 600dp or more. */
    /** Whether the article toolbar offers the text-size tool (else the "more" menu), a brand setting. */
    public static boolean isFontToolEnabled() {
        return app.di.AppComponent3.getInstance().context.getResources().getBoolean(com.evsanor.laopinion.android.R.bool.font_tool_enabled);
    }

    public static boolean isTablet() {
        return tablet;
    }

    public static Point getDisplaySize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /** The room the order screen's issue thumbnail is sized in: the whole display. */
    public static Point getCatalogThumbSize(Context context) {
        return getDisplaySize(context);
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

    /**
     * The alpha of content under a header of anchorHeight px as the list scrolls: 1 at the top,
     * falling to 0 once the list has scrolled by the anchor's height.
     */
    public static float computeAlpha(RecyclerView recyclerView, int anchorHeight) {
        if (anchorHeight <= 0) {
            return 1f;
        }
        return 1f - Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) anchorHeight);
    }

    // The system's own dimension of that name, or 0 where the system has none.
    private static int systemDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** The whole display's size in pixels (what a full-screen view grows to). */
    public static Point getScreenSize(Context context) {
        return getDisplaySize(context);
    }
}
