package hubmodel

import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.publications.model.HubItem

/** One row of the bundle payment options list. */
sealed class HubRow {
    /** Unlimited single-issue bundles shown over the newspapers they give access to. */
    class Bundles(val bundles: List<Bundle>, val newspapers: List<HubItem.Newspaper>) : HubRow()

    /** A store product of the ordered issue. */
    class IapBundle(val product: IapProduct, val latestIssues: GetIssuesResponse?, val showSingleIssueAsLatest: Boolean) : HubRow()

    /** The single issue offered through an in-app bundle. */
    class BundleNewspaper(val newspaper: NewspaperBundleInfo, val bundle: Bundle, val showSingleIssueAsLatest: Boolean) : HubRow()

    /** The bundles of one title with that title's entry in each bundle. */
    class BundleGroup(val bundles: List<Pair<Bundle, NewspaperBundleInfo>>, val newspapers: List<HubItem.Newspaper>) : HubRow()

    /** Bundles holding the same titles. */
    class NewspaperGroup(val bundles: List<Bundle>, val newspapers: List<HubItem.Newspaper>) : HubRow()

    class Header : HubRow()

    class Footer : HubRow()

    /** The row's bundles with their prices (a title's own price in a bundle of that title). */
    fun offers(): List<Pair<Bundle, Float>> = when (this) {
        is Bundles -> bundles.map { it to it.price }
        is BundleNewspaper -> listOf(bundle to newspaper.price)
        is BundleGroup -> bundles.map { it.first to it.second.price }
        is NewspaperGroup -> bundles.map { it to it.price }
        else -> emptyList()
    }
}
