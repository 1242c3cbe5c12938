package feeds

/** Shows a feed; reload fetches it again. */
interface FeedPresenter {
    fun reload()
}
