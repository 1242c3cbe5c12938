/*
 * Shows a list of Interest objects as fixed-width SearchResultsInterestCell cards in a
 * RecyclerView. Callers feed it through submitInterests, which wraps each interest in
 * Row.InterestRow and passes the rows to submitList. The diff callback matches rows by interest id
 * and treats them as unchanged when their names match. Binding fills the name and description and
 * sets a click dispatcher. When the cell has an image, binding also stores the interest's hash as
 * the view tag and registers a pre-draw listener. Recycling resets the tag to 0 and clears the
 * image.
 */
package app.hub

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.ClickDispatcher2
import app.interests.Interest
import app.publications.ui.InterestClickHandler
import app.publications.ui.InterestPreDrawListener
import app.widget.BaseListAdapter
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestCell
import com.evsanor.laopinion.android.R

/**
 * spaced adds a right margin after each cell. listener must be non-null by the time rows are
 * bound, because onBindViewHolder asserts it with !!.
 */
class InterestAdapter(
    val listener: InterestClickHandler?,
    var spaced: Boolean
) : BaseListAdapter<InterestAdapter.Row, RecyclerView.ViewHolder>(diffCallback) {

    sealed class Row {
        /**
         * Every Row reports view type 1, which getItemViewType returns. onCreateViewHolder ignores
         * the type and always builds an interest cell.
         */
        val type: Int = 1

        class InterestRow(val interest: Interest) : Row()
    }

    /**
     * Width is 150 scaled by app.util2.FeatureFlags.density and truncated; a factor of 2.0 gives 300.
     */
    var cellWidth = (150 * app.util2.FeatureFlags.density).toInt()

    var tryAgainCallback: Function0<Unit>? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val resources = parent.context.resources
        val view = SearchResultsInterestCell(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(cellWidth, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                if (spaced) setMargins(0, 0, resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing), 0)
            }
            // The elevation is truncated to an int before it becomes a float, so a density of 1.5
            // gives 48f and 2.0 gives 64f.
            elevation = (32 * app.util2.FeatureFlags.density).toInt().toFloat()
        }
        return InterestViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InterestViewHolder
        when (val item = getItem(position)) {
            is Row.InterestRow -> {
                with(viewHolder.itemView as SearchResultsInterestCell) {
                    // This throws NullPointerException if the adapter was constructed with a null
                    // listener.
                    val clickHandler = listener!!
                    setName(item.interest.name)
                    // The description view is optional on the cell. A null or empty description
                    // hides it with GONE, so it takes no layout space.
                    description?.apply {
                        if (!TextUtils.isEmpty(item.interest.description)) {
                            visibility = View.VISIBLE
                            text = item.interest.description

                        } else {
                            visibility = View.GONE
                        }
                    }
                    setOnClickListener(ClickDispatcher2(clickHandler, item.interest, 10))
                    if (image != null) {
                        // The same hash goes into both the tag and the pre-draw listener.
                        // onViewRecycled resets the tag to 0, so a recycled cell's tag no longer
                        // equals the hash it was bound with, unless that hash is 0.
                        val hash = item.interest.hashCode()
                        tag = hash
                        viewTreeObserver.addOnPreDrawListener(InterestPreDrawListener(this, hash, clickHandler, item.interest))
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        with(holder as InterestViewHolder) {
            val itemView = holder.itemView
            if (itemView is SearchResultsInterestCell) {
                itemView.tag = 0
                itemView.clearImage()
            }
        }
    }

    class InterestViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        val diffCallback = InterestDiffCallback()

        @JvmStatic
        fun InterestAdapter.submitInterests(interests: List<Interest>) {
            tryAgainCallback = {}
            submitList(interests.map { Row.InterestRow(it) })
        }
    }

    class InterestDiffCallback : DiffUtil.ItemCallback<Row>() {
        /**
         * Only names are compared, so a change to the description alone with the same name does
         * not rebind the row.
         */
        override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean {
            return when {
                oldItem is Row.InterestRow && newItem is Row.InterestRow -> {
                    oldItem.interest.name == newItem.interest.name
                }
                else -> true
            }
        }

        override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean {
            return when {
                // type is 1 for every Row, so this branch never returns false. Identity is decided
                // by the interest id below.
                oldItem.type != newItem.type -> {
                    false
                }
                oldItem is Row.InterestRow && newItem is Row.InterestRow -> {
                    oldItem.interest.id == newItem.interest.id
                }
                else -> {
                    true
                }
            }
        }
    }
}
