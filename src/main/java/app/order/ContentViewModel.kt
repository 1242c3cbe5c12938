package app.order

import analytics2.AnalyticsTracker
import app.billing.BillingService
import app.catalog.Publication
import app.core.AccountSettings
import app.core.OrderHelper
import app.core.ReachabilityManager
import app.core.ServiceCache
import app.di.AppComponent3
import app.repository.IssueListRepository
import app.repository.SubscriptionRepository
import androidx.lifecycle.ViewModel
import catalog.CatalogRepository
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import config.AppConfig
import config.DataSource
import hotspot.HotspotManager
import hotzone.HotzoneInfo
import hotzone.HotzoneObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import model.OrderModel
import android.os.Handler
import android.os.Looper

/**
 * View model of the order screen for one title: the order being set up (OrderModel), what the
 * screen shows (stateFlow of ContentState), one-shot screen commands (commandFlow) and one-shot
 * view actions (sendAction).
 */
open class ContentViewModel(
    @JvmField val reachabilityManager: ReachabilityManager,
    @JvmField val serviceManager: ServiceCache,
    @JvmField val subscriptionRepository: SubscriptionRepository,
    @JvmField val billingService: BillingService,
    @JvmField val issueListRepository: IssueListRepository,
    @JvmField val newspaperRepository: CatalogRepository,
    hotspotManager: HotspotManager,
    @JvmField val analyticsTracker: AnalyticsTracker,
    @JvmField val appConfig: AppConfig,
    @JvmField val dataSource: DataSource
) : ViewModel() {

    /** What the order screen works on besides the emitted state. */
    class ViewState {
        @JvmField var orderState = OrderHelper.OrderState()
        @JvmField var publication: Publication? = null
        @JvmField var issues: List<IssueDateInfo> = emptyList()
        @JvmField var newspapers: List<Publication> = emptyList()
        @JvmField var hotzoneInfo: HotzoneInfo? = null
        @JvmField var progressVisible = false
        @JvmField var empty = false
        @JvmField var catalogLoaded = false
        @JvmField var supplementsEnabled = false
        /** The title is known, so its payment options (the bundles on offer) can be shown. */
        @JvmField var paymentOptionsVisible = false
    }

    /** Looks up services for the order by name, or the default one. */
    inner class ServiceStore {
        fun getServiceByName(name: String?): Service? = serviceManager.getService(name)
        fun getDefaultService(): Service? = serviceManager.fallbackService
    }

    /** The hotspot manager's status changes, as seen by the order screen. */
    class HotzoneController(@JvmField val manager: HotspotManager) {
        fun registerObserver(observer: HotzoneObserver): Disposable =
            manager.subscribeStatus(HotspotManager.StatusObserver { observer.onHotzoneChanged() })
    }

    /** Whether a title can be ordered on a service: the service's catalogue holds it. */
    inner class AvailabilityChecker {
        fun isAvailable(pair: Pair<Service?, String?>): Boolean =
            pair.first != null && pair.second != null && newspaperRepository.find(pair.first, pair.second) != null
    }

    /** The subscription status of the order's service, refreshed on demand. */
    inner class SubscriptionModel {
        private var request: Disposable? = null

        fun refresh() {
            dispose()
            val service = orderModel.mResult.service ?: return
            request = subscriptionRepository.getSubscriptions(service, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    hasSubscriptions = list.isNotEmpty()
                    refreshState()
                }, { timber.log.Timber.e(it) })
        }

        fun dispose() {
            request?.dispose()
            request = null
        }
    }

    @JvmField val mutableState = MutableStateFlow(ContentState.initial())
    @JvmField val stateFlow: StateFlow<ContentState> = mutableState
    val eventFlow: StateFlow<ContentState> get() = stateFlow
    val state: StateFlow<ContentState> get() = stateFlow
    val stateLiveData: StateFlow<ContentState> get() = stateFlow
    private val commands = MutableSharedFlow<OrderCommand>(extraBufferCapacity = 16)
    val commandFlow: SharedFlow<OrderCommand> = commands
    @JvmField val actions = androidx.lifecycle.MutableLiveData<ViewAction>()

    @JvmField val viewState = ViewState()
    @JvmField val orderModel = OrderModel()
    @JvmField val disposables = CompositeDisposable()

    /** The title's issue lists, per (service, cid), for the issue picker (loaded once until reset). */
    private val latestIssues by lazy { catalog2.LatestIssuesRepository() }
    @JvmField val issueLoader = catalog2.IssueListCache { latestIssues }
    @JvmField var signedIn: Boolean? = null
    @JvmField var hotzoneObserver: HotzoneObserver? = null
    /** Keys (cid + issue date) of the recent issues marked as selected. */
    @JvmField val selectedKeys = mutableSetOf<String>()

    val serviceStore = ServiceStore()
    val catalogSource = AccountSettings(appConfig, AppComponent3.getInstance().getServiceManager())
    val hotzoneController = HotzoneController(hotspotManager)
    val availabilityChecker = AvailabilityChecker()
    val subscriptionModel = SubscriptionModel()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(action: Runnable?) {
        if (action != null) mainHandler.post(action)
    }

    fun sendAction(action: ViewAction) {
        actions.value = action
    }

    /** Emits the state from the order state and the order model. */
    fun refreshState() {
        val order = viewState.orderState
        val s = mutableState.value
        val ready = orderModel.mResult.selectedDate?.date != null && orderModel.mResult.cid.isNotEmpty()
        mutableState.value = ContentState(viewState.publication, orderModel.title, orderModel.favorites, orderModel.favorites,
            viewState.issues, order.issueDate, orderModel.services, orderModel.mResult.service, s.actionLabel, s.actionTag,
            ready, order.loading, ready && !order.loading, order.subscribed, viewState.supplementsEnabled, viewState.hotzoneInfo,
            s.downloadMessage, viewState.progressVisible, viewState.empty, viewState.catalogLoaded, viewState.newspapers, s.supplements,
            s.paymentOptions, s.errorMessage, viewState.publication?.flagE ?: false, s.isShareVisible, s.isListenVisible,
            s.tooltip, s.isPaymentOptionsLoading, viewState.paymentOptionsVisible)
    }

    fun setLoading(loading: Boolean) {
        viewState.orderState.loading = loading
        refreshState()
    }

    fun selectIssueDate(date: IssueDateInfo) {
        viewState.orderState.issueDate = date
        orderModel.mResult.selectedDate = date
        refreshState()
    }

    /** Whether the order's title is subscribed to. */
    fun isSubscribed(): Boolean = viewState.orderState.subscribed

    /** The account's subscriptions changed: the order's subscription is checked again. */
    fun onSubscriptionUpdated() {
        subscriptionModel.refresh()
    }

    /** The catalogue's newspapers arrived (viewState.newspapers): the catalogue counts as loaded. */
    fun updateList() {
        viewState.catalogLoaded = true
    }

    /** The services the order can be placed with, read again from the catalogue source. */
    fun updateFilters() {
        orderModel.services = catalogSource.getServices(false)
    }

    fun updateViews() {
        refreshState()
    }

    /** The hot-zone info in the view state goes to the screen. */
    fun applyHotzoneInfo() {
        refreshState()
    }

    /** Shows the empty state when there is no issue to order. */
    fun updateEmptyState() {
        viewState.empty = viewState.issues.isEmpty()
        refreshState()
    }

    fun process(request: OrderRequest) {
        when (request) {
            OrderRequest.Initial -> refreshState()
        }
    }

    fun onAction(action: OrderAction) {
        when (action) {
            is OrderAction.SetProgress -> {
                viewState.progressVisible = action.visible
                refreshState()
            }
            is OrderAction.DateSelected -> selectIssueDate(action.date)
            OrderAction.LoadCatalog, OrderAction.Refresh -> loadCatalog()
            OrderAction.Follow -> {
                orderModel.favorites = !orderModel.favorites
                refreshState()
            }
            OrderAction.OkClicked -> commands.tryEmit(OrderCommand.Submit)
            OrderAction.ToggleSubscribe -> setAutoDownload(!viewState.orderState.subscribed)
            is OrderAction.ServiceSelected -> if (action.service.id != orderModel.service?.id) {
                orderModel.service = action.service
                subscriptionModel.refresh()
                loadCurrentDateInfoAsync()
            }
            OrderAction.ToggleSupplements -> {
                orderModel.mResult.options = orderModel.mResult.options xor 1
                viewState.supplementsEnabled = !viewState.supplementsEnabled
                refreshState()
            }
            OrderAction.Done -> {
                setLoading(false)
                // The issue opened in the reader: the order is done with.
                commands.tryEmit(OrderCommand.Close)
            }
            OrderAction.SeeAllPaymentOptions -> {
                analyticsTracker.trackOrderClick(action.javaClass.simpleName)
                commands.tryEmit(OrderCommand.ShowPaymentOptions(orderModel.mResult.cid))
            }
            OrderAction.ShareHotspot, OrderAction.ShareIssue, OrderAction.PlayFreeTrial,
            OrderAction.CancelDownload -> analyticsTracker.trackOrderClick(action.javaClass.simpleName)
        }
    }

    /**
     * Sets the title for delivery on the order's service with automatic download of its new issues
     * on or off (set-auto-download); ActionCallback puts the switch back when the server refuses.
     */
    private fun setAutoDownload(enabled: Boolean) {
        val service = orderModel.service ?: return
        viewState.orderState.subscribed = enabled
        refreshState()
        downloads.DownloadManager.download(orderModel.mResult.cid, false, enabled, false, service, ActionCallback(this as PublicationViewModel, enabled))
    }

    fun loadCurrentDateInfoAsync() {
        val cid = orderModel.mResult.cid
        if (cid.isEmpty()) return
        disposables.add(newspaperRepository.fetchPublication(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ publication ->
                viewState.publication = publication
                orderModel.mSelectedNewspaper = publication
                viewState.paymentOptionsVisible = true
                val service = orderModel.service
                // The switch shows whether the title is set for automatic download on the service.
                viewState.orderState.subscribed = service != null && downloads.DownloadManager.findDownloaded(cid, service)?.autoDownload == true
                commands.tryEmit(OrderCommand.SetActionLabel(AppComponent3.getInstance().context.getString(com.evsanor.laopinion.android.R.string.btn_open), null))
                // The issue of the date the screen was opened on, else the latest.
                selectIssueDate(orderModel.mResult.selectedDate ?: IssueDateInfo(publication))
                // The title's issues, for the calendar (IssueListConsumer kind 1 takes them).
                if (service != null) app.dispatch.TaskRunnable3(this, 6).run()
            }, { timber.log.Timber.e(it) }))
    }

    fun isCatalogLoaded(): Boolean = viewState.catalogLoaded

    /** Loads the title's catalogue entry, which the order is set up from. */
    fun loadCatalog() = loadCurrentDateInfoAsync()

    fun onHotzoneChanged() = refreshState()

    fun onUserEvent(event: events.UserEvent) = subscriptionModel.refresh()

    fun onOrderEvent(event: Any) = refreshState()

    fun onCatalogEvent(event: events.CatalogEvent) {
        viewState.catalogLoaded = true
        loadCurrentDateInfoAsync()
    }

    fun onPurchaseEvent(event: app.events.PurchaseProcessedEvent) = subscriptionModel.refresh()

    fun onRecentNewspapers(newspapers: List<Publication>) {
        viewState.newspapers = newspapers
        refreshState()
    }

    /** Tells the analytics an order screen was shown. */
    fun addAdForm() = analyticsTracker.trackOrderClick("order")

    override fun onCleared() {
        subscriptionModel.dispose()
        disposables.dispose()
    }

    /** The user holds subscriptions on the order's service. */
    @JvmField var hasSubscriptions = false

    /** The access to the ordered issue, once checked. */
    @JvmField var accessStatus: app.issue.access.IssueAccessStatus? = null

    /** The current service changed: the order's state is computed again. */
    fun onServiceChanged() = refreshState()

    /** The order's subscription details changed: the screen gets the state computed again. */
    fun notifyChanged() = refreshState()
}
