package app.order

/** One-shot instructions ContentViewModel sends to the order screen through commandFlow. */
sealed class OrderCommand {
    class SetActionLabel(val label: String, val tag: String?) : OrderCommand()
    class Download(val itemIndex: Int) : OrderCommand()
    object Submit : OrderCommand()
}
