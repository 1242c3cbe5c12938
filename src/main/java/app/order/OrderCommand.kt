package app.order

/** One-shot instructions ContentViewModel sends to the order screen through commandFlow. */
sealed class OrderCommand {
    class SetActionLabel(val label: String, val tag: String?) : OrderCommand()
    class Download(val itemIndex: Int) : OrderCommand()
    object Submit : OrderCommand()
    /** The order is done (its issue opened): the screen closes. */
    object Close : OrderCommand()
    /** Opens the payment options (the bundles on offer) of the title cid. */
    class ShowPaymentOptions(val cid: String) : OrderCommand()
}
