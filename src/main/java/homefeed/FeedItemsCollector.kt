package homefeed

import kotlinx.coroutines.flow.FlowCollector

/** Runs the home feed's commands on its feed: a refresh reloads it, a query filters its articles. */
class FeedItemsCollector(private val fragment: HomeFeedFragment) : FlowCollector<HomeFeedAction> {
    override suspend fun emit(value: HomeFeedAction) {
        when (value) {
            is HomeFeedAction.Refresh -> fragment.feedController?.refresh()
            is HomeFeedAction.Query -> fragment.filter = value.query.ifEmpty { null }
        }
    }
}
