package app.order

/** Requests the order screen makes of ContentViewModel.process. */
sealed class OrderRequest {
    /** The screen's view is ready: publish the first state. */
    object Initial : OrderRequest()
}
