// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package m8;

import android.content.Context;

/** The app-update component's context module. */
public final class i_2 {
    public i_2(Context context, int flags) {
    }
}
