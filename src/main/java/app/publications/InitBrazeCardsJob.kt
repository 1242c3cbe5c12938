package app.publications

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.evsanor.pressreader.android.publications.model.HubItem

class InitBrazeCardsJob(private val viewModel: PublicationsHubViewModel) {

    suspend fun initBrazeCards() {
        // collect suspends until the flow completes. Each emitted banner list replaces the
        // previous one on the view model.
        viewModel.brazeRepository.state.collect(BrazeCardsCollector(viewModel))
    }

    class BrazeCardsCollector(private val viewModel: PublicationsHubViewModel) :
        FlowCollector<List<HubItem.BrazeBanner>> {

        override suspend fun emit(value: List<HubItem.BrazeBanner>) {
            val previous = viewModel.brazeBanners
            viewModel.brazeBanners = value

            // An empty list is still stored, and the hub items are rebuilt when there is at
            // least one banner or when previously shown banners have gone.
            if (value.isNotEmpty() || value != previous) {
                viewModel.rebuildHubItems()
            }
        }
    }
}

/** Takes the repository's content cards as the hub's banners for as long as the view model lives. */
fun PublicationsHubViewModel.startBrazeCards() {
    viewModelScope.launch { InitBrazeCardsJob(this@startBrazeCards).initBrazeCards() }
}
