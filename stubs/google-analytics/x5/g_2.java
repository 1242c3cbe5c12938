// Stand-in for Google Analytics v4 (play-services-analytics): GoogleAnalytics under its shrunk name.
package x5;

import android.content.Context;

public class g_2 {
    /** The context trackers are made for. */
    public final Context d;

    public g_2(Context context) {
        this.d = context;
    }
}
