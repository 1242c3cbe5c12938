package offers

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lists the store offers: title and price, marked when the last purchase of it failed. */
class OffersAdapter(private val options: List<OfferItem>) : RecyclerView.Adapter<OffersAdapter.OfferViewHolder>() {

    class OfferViewHolder(val layout: LinearLayout, val title: TextView, val price: TextView) :
        RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val context = parent.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val title = TextView(context)
        val price = TextView(context)
        layout.addView(title)
        layout.addView(price)
        return OfferViewHolder(layout, title, price)
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val item = options[position]
        holder.title.text = item.product.title ?: ""
        val price = OffersCache.priceText(item.product)
        holder.price.text = if (item.purchaseFailed) "$price  ✕" else price
    }

    override fun getItemCount(): Int = options.size
}
