package hub

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle

/** Orders bundles of the same titles by period length, then by price, the cheapest first. */
class NewspaperComparator : Comparator<Bundle> {
    override fun compare(o1: Bundle, o2: Bundle): Int {
        val byPeriod = (o1.period?.ordinal ?: -1).compareTo(o2.period?.ordinal ?: -1)
        return if (byPeriod != 0) byPeriod else o1.price().compareTo(o2.price())
    }
}
