package hub

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo

/**
 * Orders a title's bundles: in-app bundles first, then by the price of the title within the
 * bundle (the bundle's own price when the title has none), the cheapest first.
 */
class BundleComparator : Comparator<Pair<Bundle, NewspaperBundleInfo>> {
    override fun compare(o1: Pair<Bundle, NewspaperBundleInfo>, o2: Pair<Bundle, NewspaperBundleInfo>): Int {
        if (o1.first.isInApp != o2.first.isInApp) {
            return if (o1.first.isInApp) -1 else 1
        }
        return priceOf(o1).compareTo(priceOf(o2))
    }

    private fun priceOf(pair: Pair<Bundle, NewspaperBundleInfo>): Float =
        if (pair.second.price > 0f) pair.second.price else pair.first.price()
}
