/*
 * Every offer gets one row, and one more row for the terms is added after the last offer. The view
 * type picks the layout that is inflated. Each holder keeps the fragment that hosts the list, so
 * binding reaches the screen's view model through the holder.
 */
package offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.BundlesPaymentOptionsFragment
import bundlelist.BundlesAdapter
import com.evsanor.laopinion.android.R
import paymentoptions.BundleClickListener

/**
 * Lists the store offers of the payment options screen as its bundles list shows an offer (name and
 * price, marked when the last purchase failed), then the screen's terms with their "learn more"
 * link; a tap on an offer buys it again.
 */
class OffersAdapter(private val options: List<OfferItem>) : RecyclerView.Adapter<OffersAdapter.OfferViewHolder>() {

    class OfferViewHolder(view: View, val fragment: BundlesPaymentOptionsFragment) : RecyclerView.ViewHolder(view)

    /**
     * Only the position just past the last offer is the terms row. With 3 offers, positions 0 to 2
     * are offers and 3 is terms.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == options.size) BundlesAdapter.TYPE_TERMS else BundlesAdapter.TYPE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val layout = if (viewType == BundlesAdapter.TYPE_TERMS) R.layout.bundles_payment_options_terms else R.layout.bundles_payment_option_row
        // The hosting fragment is looked up from the parent list view, once for each holder
        // created.
        return OfferViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false), FragmentManager.findFragment(parent))
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val view = holder.itemView
        val fragment = holder.fragment
        // The terms row shows the view model's current terms text, and its link gets a click
        // listener; it has no offer to bind.
        if (position == options.size) {
            view.findViewById<TextView>(R.id.bundles_payment_options_terms).text = fragment.viewModel.terms.value
            view.findViewById<View>(R.id.bundles_payment_options_learn_more).setOnClickListener(BundleClickListener(fragment))
            return
        }
        val item = options[position]
        view.findViewById<View>(R.id.bundles_payment_option_titles).isVisible = false
        val offers = view.findViewById<LinearLayout>(R.id.bundles_payment_option_offers)
        // Rows are recycled, so offers added by an earlier bind are removed first; without this
        // they would stack up.
        offers.removeAllViews()
        val price = OffersCache.priceText(item.product)
        // A failed purchase adds two spaces and a cross after the price. A tap starts the purchase
        // of this product again through the view model.
        BundlesAdapter.addOffer(offers, item.product.title, if (item.purchaseFailed) "$price  ✕" else price)
            .setOnClickListener { fragment.viewModel.purchase(fragment.requireActivity(), item.product) }
    }

    /**
     * The extra row is for the terms, so an empty list still shows the terms at position 0.
     */
    override fun getItemCount(): Int = options.size + 1
}
