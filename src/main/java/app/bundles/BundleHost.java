package app.bundles;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

/** Shows bundles and reports the one the user picks to its listener, when one is set. */
public final class BundleHost {
    public BundleListener bundleListener;

    public interface BundleListener {
        void onBundleSelected(Bundle bundle);
    }
}
