package app.order

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo

/** User input on the order screen, handed to ContentViewModel.onAction. */
sealed class OrderAction {
    class SetProgress(val visible: Boolean) : OrderAction()
    class DateSelected(val date: IssueDateInfo) : OrderAction()
    object LoadCatalog : OrderAction()
    object ShareHotspot : OrderAction()
    object ShareIssue : OrderAction()
    object PlayFreeTrial : OrderAction()
    object Follow : OrderAction()
    object OkClicked : OrderAction()
    object SeeAllPaymentOptions : OrderAction()
    object CancelDownload : OrderAction()
    object ToggleSubscribe : OrderAction()
    object ToggleSupplements : OrderAction()
    /** A service picked in the service list: the order is placed with it. */
    class ServiceSelected(val service: com.evsanor.pressreader.android.core.Service) : OrderAction()
    object Refresh : OrderAction()
    object Done : OrderAction()
}
