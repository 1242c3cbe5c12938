package hub

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle

/** Orders single-issue bundles by price, the cheapest first, then by id. */
class SingleIssueBundleComparator : Comparator<Bundle> {
    override fun compare(o1: Bundle, o2: Bundle): Int {
        val byPrice = o1.price().compareTo(o2.price())
        return if (byPrice != 0) byPrice else (o1.id ?: "").compareTo(o2.id ?: "")
    }
}
