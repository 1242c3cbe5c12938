/*
 * Collects section resources for a PublicationsHubFragment. Each emission may refresh the top
 * rows, then passes the sections to the owner's hubViewModel, shows the loading status, and clears
 * the hub adapter when no data arrived. If the recycler view exists but hubViewModel is still
 * null, the update waits for the recycler view's next pre-draw through SectionsAdapterUpdater.
 * collect suspends until the flow ends or the calling coroutine is cancelled, and collectLatest
 * drops an emission's unfinished work when a newer one arrives.
 */
package app.publications.hub

import com.evsanor.laopinion.android.R
import app.core.Resource
import com.evsanor.pressreader.android.view.LoadingStatusView
import androidx.recyclerview.widget.RecyclerView
import app.api.AndroidContext
import app.hub.HubViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SectionsCollector(
    private val flow: Flow<Resource<MutableList<Any?>>>,
    private val owner: PublicationsHubFragment
) {
    suspend fun collect() {
        flow.collectLatest {
            // Runs only when refreshTopItems holds true. For example, 5 items refresh positions 0
            // to 3, while 3 or 7 items refresh nothing.
            if (owner.refreshTopItems.value == true) {
                val recyclerAdapter = owner.hubViewModel
                // only refresh the first four items when the adapter holds 4 to 6 items
                if (recyclerAdapter != null && !(recyclerAdapter.getItemCount() < 4 || recyclerAdapter.getItemCount() >= 7)) {
                    recyclerAdapter.notifyItemRangeChanged(0, 4)
                }
            }

            // Missing data is treated as an empty section list.
            val sections: List<Any?> = it.data() ?: emptyList()
            val recyclerView: RecyclerView? = owner.sectionsRecyclerView
            if (recyclerView != null && owner.hubViewModel == null) {
                androidx.core.view.OneShotPreDrawListener.add(
                    recyclerView,
                    SectionsAdapterUpdater(
                        recyclerView,
                        owner,
                        recyclerView,
                        sections
                    )
                )
            } else {
                if (recyclerView != null) {
                    val recyclerAdapter = owner.hubViewModel
                    recyclerAdapter?.update(sections, recyclerView.context)
                }
            }

            // The status view is updated only while the fragment has a view; the message is null
            // when no activity is attached.
            owner.view?.let { v ->
                val loadingStatusView: LoadingStatusView? =
                    v.findViewById(R.id.publications_loading_status_view)
                val s = owner.activity?.getString(R.string.loading_publications)
                AndroidContext.showLoadingStatus(it, loadingStatusView, s)
            }

            // Null or empty data clears the items of the recycler view's adapter, but only when
            // that adapter is a HubViewModel.
            if (it.data().isNullOrEmpty()) {
                val hubAdapter = owner.sectionsRecyclerView?.adapter as? HubViewModel
                hubAdapter?.items?.clear()
            }
        }
    }
}
