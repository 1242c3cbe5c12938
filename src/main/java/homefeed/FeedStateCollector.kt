package homefeed

import kotlinx.coroutines.flow.FlowCollector

/** Applies the home feed's states to its screen: an account change reloads the feed. */
class FeedStateCollector(private val fragment: HomeFeedFragment) : FlowCollector<HomeFeedState> {
    override suspend fun emit(value: HomeFeedState) {
        if (value is HomeFeedState.AccountChanged) {
            fragment.feedController?.refresh()
        }
    }
}
