package issues

/** Shows one issue's download/order status; refreshes when that issue changes. */
interface IssueStatusPresenter {
    val issueId: String

    fun refresh()
}
