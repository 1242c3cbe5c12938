package helpers;

import android.graphics.Bitmap;

import java.util.List;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import subscriptions.Subscription;

/** Small bitmap and access helpers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The bitmap scaled down, keeping its aspect ratio, to fit maxWidth x maxHeight; smaller ones come back as they are. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min(maxWidth * 1f / width, maxHeight * 1f / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * Whether the user's subscriptions open one of the titles cids: a subscription to one of the
     * titles, or to a bundle (its id is the subscription's label) holding one of them or all titles.
     * primaryOnly counts only primary bundles.
     */
    public static boolean hasSubscriptionAccess(List<Subscription> subscriptions, List<String> cids, boolean primaryOnly,
                                                List<Bundle> bundles) {
        for (Subscription subscription : subscriptions) {
            if (cids.contains(subscription.cid)) {
                return true;
            }
            for (Bundle bundle : bundles) {
                if (subscription.cid.equals(bundle.id) && (!primaryOnly || bundle.isPrimary)
                        && (bundle.coversAll() || bundle.includesAny(cids.toArray(new String[0])))) {
                    return true;
                }
            }
        }
        return false;
    }
}
