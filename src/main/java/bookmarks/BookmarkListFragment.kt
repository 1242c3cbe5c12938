/*
 * Builds its view in code: a RecyclerView and an empty-state TextView stacked in a FrameLayout,
 * both served by one adapter. While the view exists, ItemRemovedEvent from RxBus reaches
 * CallbackDispatcher (kind 17) on the main thread, and that subscription is cleared with the view.
 */
package bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.CallbackDispatcher
import app.links.Article
import bus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import messages.ItemRemovedEvent

/** The list of bookmarked articles; a removed bookmark leaves the list at once. */
open class BookmarkListFragment : Fragment() {
    /**
     * Created with the fragment, so its items outlive the view, and each new RecyclerView just
     * reattaches it.
     */
    private val adapter = ItemsAdapter()
    private val disposables = CompositeDisposable()
    /**
     * Null outside the view's lifetime, so updateEmptyView does nothing then.
     */
    private var emptyView: TextView? = null

    fun itemsAdapter(): ItemsAdapter = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BookmarkListFragment.adapter
        }
        emptyView = TextView(context)
        return FrameLayout(context).apply {
            addView(list)
            addView(emptyView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty text's visibility is set once here; any later change to the items needs
        // another updateEmptyView call.
        updateEmptyView()
        disposables.add(
            RxBus.instance.listen(ItemRemovedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this, 17))
        )
    }

    override fun onDestroyView() {
        // clear, not dispose, so the same composite can take the next view's subscription.
        disposables.clear()
        emptyView = null
        super.onDestroyView()
    }

    /**
     * The TextView sits over the list in the frame and shows only while the adapter has no items.
     */
    fun updateEmptyView() {
        emptyView?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** One row per bookmarked article, showing its title. */
    class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = ArrayList<Article>()

        fun removeItem(id: String?) {
            // Only the first matching article goes. A null id matches only an article whose id is
            // null, and with no match nothing changes or is notified.
            val index = items.indexOfFirst { it.id == id }
            if (index >= 0) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].getTitle()
        }
    }
}
