package bundlelist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.ClickDispatcher
import app.bundles.BundleHost
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import hubmodel.HubRow

/**
 * The bundle payment options, one text row per item (the titles it gives access to, or the store
 * product's title), then the terms text; a row click goes to config.events.onItemClick, a click on
 * a row of bundles picks its first bundle (the host reports it to the item listener when that is a
 * bundle listener too), and a click on the terms goes to config.onLearnMoreClickListener.
 */
class BundlesAdapter(private val config: BundlesAdapterConfig) : RecyclerView.Adapter<BundlesAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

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
        val text = TextView(parent.context)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        if (position == items.size) {
            holder.text.text = config.termsText
            holder.text.setOnClickListener(config.onLearnMoreClickListener)
            return
        }
        val item = items[position]
        holder.text.text = labelOf(item)
        val bundle = bundleOf(item)
        if (bundle != null) {
            holder.text.setOnClickListener(ClickDispatcher(host, bundle, 9))
        } else {
            holder.text.setOnClickListener { config.events.onItemClick?.onItemClick(item) }
        }
    }

    private fun bundleOf(item: Any?): Bundle? = when (item) {
        is HubRow.Bundles -> item.bundles.firstOrNull()
        is HubRow.BundleNewspaper -> item.bundle
        is HubRow.BundleGroup -> item.bundles.firstOrNull()?.first
        is HubRow.NewspaperGroup -> item.bundles.firstOrNull()
        else -> null
    }

    private fun labelOf(item: Any?): String = when (item) {
        is HubRow.IapBundle -> item.product.title ?: ""
        is HubRow.BundleNewspaper -> item.newspaper.title ?: ""
        is HubRow.Bundles -> item.newspapers.joinToString { it.newspaper.title ?: "" }
        is HubRow.BundleGroup -> item.newspapers.joinToString { it.newspaper.title ?: "" }
        is HubRow.NewspaperGroup -> item.newspapers.joinToString { it.newspaper.title ?: "" }
        else -> ""
    }

    companion object {
        const val TYPE_ROW = 0
        const val TYPE_TERMS = 1
    }
}
