/*
 * Sorts hub rows by two keys: the fewest titles first, then, on a tie, the lowest bundle price
 * first. Rows other than the three bundle kinds count as zero on both keys.
 */
package hub

import hubmodel.HubRow

/** Orders groups of bundles: groups of fewer titles first, then by their cheapest bundle. */
class GroupComparator : Comparator<HubRow> {
    override fun compare(o1: HubRow, o2: HubRow): Int {
        val byTitles = titleCount(o1).compareTo(titleCount(o2))
        // Example: two 3-title groups whose cheapest bundles cost 5.0 and 2.5 tie on titles, so
        // the 2.5 group sorts first.
        return if (byTitles != 0) byTitles else lowestPrice(o1).compareTo(lowestPrice(o2))
    }

    private fun titleCount(row: HubRow): Int = when (row) {
        is HubRow.NewspaperGroup -> row.newspapers.size
        is HubRow.Bundles -> row.newspapers.size
        is HubRow.BundleGroup -> row.newspapers.size
        else -> 0
    }

    /**
     * An empty bundle list gives 0. A BundleGroup uses each pair's bundle price, not the title's
     * own price in that bundle.
     */
    private fun lowestPrice(row: HubRow): Float = when (row) {
        is HubRow.NewspaperGroup -> row.bundles.minOfOrNull { it.price() } ?: 0f
        is HubRow.Bundles -> row.bundles.minOfOrNull { it.price() } ?: 0f
        is HubRow.BundleGroup -> row.bundles.minOfOrNull { it.first.price() } ?: 0f
        else -> 0f
    }
}
