package bundlelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.account.ClickDispatcher
import app.bundles.BundleHost
import com.evsanor.laopinion.android.R
import common.price.PriceFormatter
import hubmodel.HubRow

/**
 * The bundle payment options: a row per item, the titles it gives access to over each offer of the
 * row (its name and price), then the terms text with its "learn more" link. A click on an offer
 * picks its bundle (the host reports it to the item listener when that is a bundle listener too),
 * a store product's row goes to config.events.onItemClick, and "learn more" goes to
 * config.onLearnMoreClickListener. The header and footer rows show nothing.
 */
class BundlesAdapter(private val config: BundlesAdapterConfig) : RecyclerView.Adapter<BundlesAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    private val items = mutableListOf<Any?>()

    /** Reports the bundle picked in a row. */
    val host = BundleHost().apply { bundleListener = config.events.onItemClick as? BundleHost.BundleListener }

    /** Replaces the rows; null leaves the list empty. */
    fun setItems(newItems: List<*>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == items.size) TYPE_TERMS else TYPE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == TYPE_TERMS) R.layout.bundles_payment_options_terms else R.layout.bundles_payment_option_row
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val view = holder.itemView
        if (position == items.size) {
            view.findViewById<TextView>(R.id.bundles_payment_options_terms).text = config.termsText
            view.findViewById<View>(R.id.bundles_payment_options_learn_more).setOnClickListener(config.onLearnMoreClickListener)
            return
        }
        val item = items[position]
        val shown = item !is HubRow.Header && item !is HubRow.Footer
        view.isVisible = shown
        view.layoutParams.height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        val titles = titlesOf(item)
        view.findViewById<TextView>(R.id.bundles_payment_option_titles).apply {
            text = titles
            isVisible = titles.isNotEmpty()
        }
        val offers = view.findViewById<LinearLayout>(R.id.bundles_payment_option_offers)
        offers.removeAllViews()
        if (item is HubRow.IapBundle) {
            addOffer(offers, item.product.title, PriceFormatter.format(item.product.price.toFloat(), item.product.currency))
                .setOnClickListener { config.events.onItemClick?.onItemClick(item) }
        }
        for ((bundle, price) in (item as? HubRow)?.offers().orEmpty()) {
            addOffer(offers, bundle.name, PriceFormatter.format(price, bundle.currency))
                .setOnClickListener(ClickDispatcher(host, bundle, 9))
        }
    }

    private fun titlesOf(item: Any?): String = when (item) {
        is HubRow.BundleNewspaper -> item.newspaper.title ?: ""
        is HubRow.Bundles -> item.newspapers.joinToString { it.newspaper.title ?: "" }
        is HubRow.BundleGroup -> item.newspapers.joinToString { it.newspaper.title ?: "" }
        is HubRow.NewspaperGroup -> item.newspapers.joinToString { it.newspaper.title ?: "" }
        else -> ""
    }

    companion object {
        const val TYPE_ROW = 0
        const val TYPE_TERMS = 1

        /** Adds an offer (its name and price) to a row's offers and returns it. */
        fun addOffer(offers: LinearLayout, name: String?, price: String): View {
            val offer = LayoutInflater.from(offers.context).inflate(R.layout.bundles_payment_option_offer, offers, false)
            offer.findViewById<TextView>(R.id.bundles_payment_option_name).text = name ?: ""
            offer.findViewById<TextView>(R.id.bundles_payment_option_price).text = price
            offers.addView(offer)
            return offer
        }
    }
}
