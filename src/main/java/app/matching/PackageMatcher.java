package app.matching;

import java.util.List;

import app.packages.SubscriptionPackage;
import app.util.CatalogExtensions;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

/** Matches the bundles the user holds against a title's cids. */
public final class PackageMatcher {
    private PackageMatcher() {
    }

    /**
     * True when one held package covers one of the cids: through the titles attached to the
     * holding, or through the catalogue bundle (from bundles) whose id is the holding's bundle id.
     * A package whose bundle is not in bundles counts only through its own titles.
     */
    public static boolean containsAnyCid(List<SubscriptionPackage> packages, List<String> cids, boolean exact, List<Bundle> bundles) {
        if (packages == null || cids == null || cids.isEmpty()) {
            return false;
        }
        for (SubscriptionPackage subscriptionPackage : packages) {
            if (subscriptionPackage == null) {
                continue;
            }
            if (CatalogExtensions.containsCid(subscriptionPackage.getCids(), cids, exact)) {
                return true;
            }
            String bundleId = subscriptionPackage.getBundleId();
            if (bundleId != null && bundles != null) {
                for (Bundle bundle : bundles) {
                    if (bundle != null && bundleId.equals(bundle.id) && CatalogExtensions.containsCid(bundle.cids, cids, exact)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
