package subscriptions

/** Shows the user's subscriptions; update reloads them. */
interface SubscriptionsPresenter {
    fun update()
}
