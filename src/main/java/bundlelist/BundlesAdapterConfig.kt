package bundlelist

import android.view.View

/**
 * What a BundlesAdapter shows besides its rows: the terms text under the list, the listener of the
 * terms' "learn more" link, and (in events) the listener of row clicks.
 */
class BundlesAdapterConfig(val termsText: String) {
    var onLearnMoreClickListener: View.OnClickListener? = null
    val events = Events()

    /** The listeners of the list's rows. */
    class Events {
        var onItemClick: ItemClickListener? = null
    }

    /** Told which row item was clicked. */
    fun interface ItemClickListener {
        fun onItemClick(item: Any?)
    }
}
