package app.util;

import java.util.List;

import app.core.Resource;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

/** Helpers over catalogue bundles and loading states. */
public final class CatalogExtensions {
    private CatalogExtensions() {
    }

    /**
     * True when one of the bundles lists one of the cids among its titles. With exact false the
     * cids are compared ignoring case. Empty or null lists never match.
     */
    public static boolean containsAnyCid(List<Bundle> bundles, List<String> cids, boolean exact) {
        if (bundles == null || cids == null || cids.isEmpty()) {
            return false;
        }
        for (Bundle bundle : bundles) {
            if (bundle != null && containsCid(bundle.cids, cids, exact)) {
                return true;
            }
        }
        return false;
    }

    /** True when titles holds one of cids (see containsAnyCid for exact). */
    public static boolean containsCid(List<String> titles, List<String> cids, boolean exact) {
        if (titles == null || cids == null) {
            return false;
        }
        for (String title : titles) {
            if (title == null) {
                continue;
            }
            for (String cid : cids) {
                if (cid != null && (exact ? title.equals(cid) : title.equalsIgnoreCase(cid))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The resource's data, or null for a null resource or one without data. */
    public static <T> T getDataOrNull(Resource<T> resource) {
        return resource != null ? resource.getData() : null;
    }
}
