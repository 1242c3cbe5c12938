/*
 * Shows the order screen for one publication and routes everything through ContentViewModel. When
 * the view is created, it copies the launch arguments into viewModel.orderModel, subscribes the
 * view model to bus events, recent newspapers and the catalog, and collects two flows. Each
 * ContentState redraws the follow button, OK button, toolbar, cover, calendar, services and
 * switches; each OrderCommand sets a label, downloads, submits, closes or opens payment bundles.
 * Every user gesture becomes an OrderAction through dispatchAction. A DownloadController lives in
 * controllerHolder only from onResume to onPause, and downloadIssue and submitOrder do nothing
 * while it is absent.
 */
package app.order

import app.callbacks2.ReaderActivity as BaseActivity
import analytics2.AnalyticsTracker
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BindingHolder
import bus.RxBus
import app.catalog.CatalogStore as CatalogLoader
import app.catalog.Publication as Newspaper
import com.google.android.material.button.MaterialButton
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import com.evsanor.pressreader.android.view.CalendarView
import config.DataSource
import app.ui.binding.OrderBinding
import app.di.AppComponent3
import download.DownloadController
import download.DownloadTask
import download.MyLibraryGroupItem
import download.OpenIssueCallback
import events.CatalogEvent
import app.events.PurchaseProcessedEvent
import events.UserEvent
import app.filters.FilterOptions as FilterTypes
import holder.ControllerHolder
import hotspot.HotspotManager
import hotzone.HotzoneObserver
import io.reactivex.rxkotlin.plusAssign
import app.issue.LibraryItem as IssueDescriptor
import listeners.MyLibraryItemListener
import model.OrderModel
import app.core.ClockTicker
import app.core.OrderHelper
import screen.ScreenSizeHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import javax.inject.Inject

class OrderFragment : BindingHolder<OrderBinding>() {

    companion object {
        const val REQUEST_NONE = 0

        /**
         * downloadIssueDefault for Java callers, with Kotlin's default-argument mask: bit 2 leaves
         * addToMyLibrary at true; queueFirst keeps its default (false).
         */
        @JvmStatic
        fun `downloadIssueDefault$default`(fragment: OrderFragment, itemIndex: Int, addToMyLibrary: Boolean, mask: Int) =
            fragment.downloadIssueDefault(itemIndex, if (mask and 2 != 0) true else addToMyLibrary)
    }

    /**
     * A reference to the generated OrderBinding.inflate is handed back on each read.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OrderBinding get() {
        return OrderBinding::inflate
    }

    override fun isToolbarEnabled() = true

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    /**
     * Created lazily with the injected factory, so it may first be read only after onCreate has
     * run the injection; reading it earlier would hit the uninitialised lateinit
     * viewModelProvider.
     */
    private val viewModel by viewModels<ContentViewModel> { viewModelProvider }

    /** Whether the logo is placed over the content (then centred in the space left when centerLogo). */
    var positionLogo = false
    var centerLogo = false
    @Inject
    lateinit var analyticsService: AnalyticsTracker


    @Inject
    lateinit var analyticsProvider: ClockTicker
    @Inject
    lateinit var hotzoneController: HotspotManager
    @Inject
    lateinit var newspaperRepository: DataSource
    /**
     * Lazy because requireContext() throws before the fragment is attached; its first use is in
     * onBindingCreated.
     */
    private val screenHelper by lazy { ScreenSizeHelper(requireContext(), false) }

    /**
     * Holds the controller created in onResume and released in onPause; value is null outside that
     * window, which is why submitOrder and downloadIssue check it before use.
     */
    private val controllerHolder = ControllerHolder<DownloadController>()
    private var tooltipPopup: OrderTooltipPopup? = null
    private var progressDialog: ProgressDialog? = null

    private val statusMap = EnumMap<OrderModel.Item.Type, Any>(OrderModel.Item.Type::class.java)
    private val progressMap = EnumMap<OrderModel.Item.Type, Any>(OrderModel.Item.Type::class.java)


    /**
     * Views looked up by id in bindViews and bindListeners; all nullable because a layout variant
     * may lack them, so every use goes through a safe call.
     */
    private var downloadProgress: NewspaperDownloadProgress? = null
    private var calendarView: CalendarView? = null
    private var subscribeSwitch: SwitchCompat? = null
    private var supplementsSwitch: SwitchCompat? = null
    private var subscribeSplitter: View? = null
    private var paymentOptionsLoader: ProgressBar? = null
    private var seeAllPaymentOptions: TextView? = null
    @JvmField var okButton: MaterialButton? = null
    private var serviceSpinner: Spinner? = null
    private var serviceSpinnerSplitter: View? = null

    /**
     * Set from the inflated layout's tag in bindViews, so it reflects which layout variant is
     * shown, not the device; FeatureFlags.isTablet() answers the device question, and the two can
     * differ.
     */
    private var isTablet: Boolean = false
    private var pendingFlag = false
    private var isFirstLaunch = true

    private var lastRequestCode = REQUEST_NONE

    /**
     * Library callbacks: a changed item clears the progress state in the view model and redraws
     * the download progress view.
     */
    private val libraryListener = object : MyLibraryItemListener {

        override fun onItemChanged() {
            dispatchAction(OrderAction.SetProgress(false))
            downloadProgress?.refresh()
        }

        override fun getMyLibraryGroupItem(): MyLibraryGroupItem? {
            // Null while downloadProgress has not been bound.
            return downloadProgress?.myLibraryGroupItem
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come after super.onCreate and before anything touches viewModel, since the
        // view-model factory is one of the injected lateinit fields.
        AppComponent3.getInstance().inject(this)
    }

    /**
     * Runs once per created view; the order of steps matters because the initial request is sent
     * only after the order model has been filled from the arguments.
     */
    override fun onBindingCreated(viewBinding: OrderBinding) {
        val activity = activity
        val inflater = LayoutInflater.from(activity)

        // Inflated without a parent, since the layout is shown in the tooltip's own popup window,
        // not in this fragment's hierarchy.
        val tooltipRootView = inflater.inflate(R.layout.tooltip_order, null)
        tooltipPopup = OrderTooltipPopup(activity, this, tooltipRootView)

        val eventFlow = viewModel.eventFlow
        // Collection runs only while the view lifecycle is at least STARTED and is cancelled with
        // the view, so no state is drawn onto a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            eventFlow.collect { state ->
                setFollowState(state.isFollowing)
                setOkButtonState(state.isOkButtonVisible, state.isOkButtonEnabled)
                // Follow and OK button states are applied before showState redraws the rest.
                showState(state)
            }
        }

        val commandFlow = viewModel.commandFlow
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Commands not listed below fall into the else branch and are ignored.
            commandFlow.collect { command ->
                when (command) {
                    is OrderCommand.SetActionLabel -> setActionLabel(command.label, command.tag)
                    is OrderCommand.Download -> downloadIssue(command.itemIndex)
                    is OrderCommand.Submit -> submitOrder()
                    is OrderCommand.Close -> finish()
                    is OrderCommand.ShowPaymentOptions -> AppComponent3.getInstance().getArticleActions()
                        .openBundles(routerFragment, Bundle().apply { putStringArrayList("cids", arrayListOf(command.cid)) })
                    else -> Unit
                }
            }
        }

        viewModel.subscriptionModel.refresh()

        val args = this.args

        // Arguments are read only when present; with an empty bundle the order model keeps its
        // previous values.
        if (!args.isEmpty) {
            if (args.getBoolean("reloadCatalog", false)) {
                // With reloadCatalog set, every service's catalog is reloaded before the order
                // model is filled.
                for (service in viewModel.catalogSource.getServices(false)) {
                    CatalogLoader.reload(service, true)
                }
            }

            val serviceName = args.getString("service_name")
            // The named service is set first, but an active default service replaces it, so with
            // service_name naming service A and an active default B, B is used.
            viewModel.orderModel.service = viewModel.serviceStore.getServiceByName(serviceName)
            val defaultService = viewModel.serviceStore.getDefaultService()
            if (defaultService != null && defaultService.isActive) {
                viewModel.orderModel.service = defaultService
            }

            viewModel.orderModel.mResult.cid = args.getString("new_order_cid")

            viewModel.orderModel.title = args.getString("title")

            if (args.containsKey("favorites")) {
                viewModel.orderModel.favorites = args.getBoolean("favorites")
            }

            if (args.containsKey("new_order_date")) {
                // Slashes and dashes are stripped so that slashed, dashed or plain forms all
                // reduce to eight digits for the yyyyMMdd parser.
                args.getString("new_order_date")?.let { dateStr ->
                    val formattedString = dateStr.replace("/", "")
                        .replace("-", "")
                    var date: Date? = null
                    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                    try {
                        date = dateFormat.parse(formattedString)
                    } catch (e: ParseException) {
                        // On a parse failure the date stays null, yet an IssueDateInfo wrapping
                        // null is still stored; submitOrder and downloadIssue then refuse to run
                        // because its date is null.
                        timber.log.Timber.e(e)
                    }

                    viewModel.orderModel.mResult.selectedDate = IssueDateInfo(date)
                }
            }

            // Absent means false.
            viewModel.orderModel.forceDownload = args.getBoolean("forceDownload", false)
        }

        // Services are loaded whether or not arguments were given.
        val services = viewModel.catalogSource.getServices(false)
        viewModel.orderModel.services = services

        viewModel.loadCurrentDateInfoAsync()

        val hotzoneObserver = HotzoneObserver { viewModel.onHotzoneChanged() }
        viewModel.hotzoneObserver = hotzoneObserver
        // The observer is kept on the view model and its registration joins the view model's
        // disposables, so it is released with those rather than with the view.
        viewModel.disposables += viewModel.hotzoneController.registerObserver(hotzoneObserver)

        // Each bus stream is moved to the main thread before reaching the view model, so its
        // handlers can touch UI-bound state.
        viewModel.disposables += RxBus.instance.listen(UserEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.onUserEvent(it) }
        viewModel.disposables += RxBus.instance.listen(OrderHelper.OrderEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.onOrderEvent(it) }
        viewModel.disposables += RxBus.instance.listen(CatalogEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.onCatalogEvent(it) }
        viewModel.disposables += RxBus.instance.listen(PurchaseProcessedEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.onPurchaseEvent(it) }

        viewModel.addAdForm()

        // Recently mode with the DEFAULT option; the query runs on the io scheduler, and the
        // result reaches onRecentNewspapers on the main thread.
        val newFilter = NewspaperFilter(
            NewspaperFilter.Mode.Recently
        )
        newFilter.options = setOf(FilterTypes.DEFAULT)

        viewModel.disposables += viewModel
            .newspaperRepository
            .getNewspapers(newFilter)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { viewModel.onRecentNewspapers(it) }

        // Sent after arguments, services and subscriptions are in place, so the initial processing
        // sees a filled order model.
        viewModel.process(OrderRequest.Initial)

        // The catalog is loaded only when the view model reports it is not loaded yet.
        if (!viewModel.isCatalogLoaded()) {
            viewModel.loadCatalog()
        }

        val maxSize = app.util2.FeatureFlags.getDisplaySize(context)
        val maxX = maxSize.x
        // Usable height is the display height minus the status bar, then minus the action bar
        // below, e.g. 1920 − 63 − 168 (a 56dp bar at density 3) = 1689 pixels.
        var maxY = maxSize.y - app.util2.FeatureFlags.getStatusBarHeight(context)

        val tv = TypedValue()
        // If there is no context or theme, tv.data stays 0 and the action bar height computes to
        // 0.
        context?.theme?.resolveAttribute(R.attr.actionBarSize, tv, true)
        val actionBarHeight = TypedValue.complexToDimensionPixelSize(
            tv.data,
            requireContext().resources.displayMetrics
        )
        maxY -= actionBarHeight

        screenHelper.update(maxX, maxY, 1)

        // bindViews must follow screenHelper.update, because adjustImageWidth inside it reads
        // screenHelper.width.
        bindViews()

        if (!isTablet) {
            binding.apply {
                // On phone layouts this replaces the LoadCatalog listener bindViews set on the
                // thumbnail with one that does nothing.
                orderThumbnail.setListener { }

                val scrollOffset = resources.getDimension(R.dimen.publication_details_masthead_toolbar_offset)
                // The parallax listener receives the masthead offset dimension for the collapsing
                // app bar.
                appBarLayout?.addOnOffsetChangedListener(ParallaxOffsetListener(this, scrollOffset))
            }
        }
    }

    private fun bindViews() {
        // Set first, because the rest of bindViews and the code after it in onBindingCreated
        // branch on it.
        isTablet = binding.ticketOrderScreen.tag.equals("tablet")
        bindListeners()

        with(binding) {
            with(orderThumbnail) {
                setOnFirstLoadListener(thumbnailTitleLayout, orderHotZoneLogo)
                setListener {
                    dispatchAction(OrderAction.LoadCatalog)
                }
                // Device-level check: on tablet hardware, tapping the thumbnail shares the hotspot
                // whatever layout is shown.
                if (app.util2.FeatureFlags.isTablet()) {
                    this.setOnClickListener {
                        dispatchAction(OrderAction.ShareHotspot)
                    }
                }
            }

            // enable grid scrolling
            gestureOverlayView?.setOnTouchListener { _, event ->
                when (event.action) {
                    // While a finger moves, the outer scroll view is told not to steal the gesture
                    // so the grid can scroll; lifting the finger hands control back. Returning
                    // false lets the overlay handle the event as well.
                    MotionEvent.ACTION_MOVE -> binding.orderScrollView?.requestDisallowInterceptTouchEvent(true)

                    MotionEvent.ACTION_UP -> binding.orderScrollView?.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
        }

        adjustImageWidth()


        val row = binding.root.findViewById<ViewGroup>(R.id.order_checkboxes_buttons_layout)
        // Phone layout on tablet hardware: the checkbox row gets a 16dp left margin, e.g. 32
        // pixels at density 2.
        if (!isTablet && app.util2.FeatureFlags.isTablet()) {
            val params = row.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = (16 * app.util2.FeatureFlags.density).toInt()
        }

        calendarView = binding.root.findViewById(R.id.calendarView)
        if (isTablet && calendarView != null) {
            // The tablet layout hides the calendar's month arrows.
            calendarView!!.setVisibilityOfArrows(View.GONE)
        }
        calendarView?.setListener(object : CalendarView.Listener {
            override fun onDateSelected(date: Date) {
                dispatchAction(OrderAction.DateSelected(IssueDateInfo(date)))
            }

            // Month navigation is allowed only when the availability checker accepts the current
            // service and cid pair.
            override fun isNavigationEnabled(): Boolean {
                val model = viewModel
                val service = model.orderModel.mResult.service
                val cid = model.orderModel.mResult.cid
                return model.availabilityChecker.isAvailable(Pair(service, cid))
            }
        })

        // These are the same ids bindListeners already looked up, so the same views are found and
        // the checked-change listeners set there stay in place.
        subscribeSwitch = binding.root.findViewById(R.id.order_cb_subscribe)
        supplementsSwitch = binding.root.findViewById(R.id.order_cb_include_supplements)
        subscribeSplitter = binding.root.findViewById(R.id.order_cb_subscribe_splitter)
        serviceSpinner = binding.root.findViewById(R.id.service_spinner)
        serviceSpinnerSplitter = binding.root.findViewById(R.id.service_spinner_splitter)
    }

    /**
     * Wires every control to dispatchAction; the state coming back from the view model decides
     * what the controls then show.
     */
    private fun bindListeners() {

        with(binding) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            // The toolbar's listen button shares the issue, while the checkbox row's listen button
            // plays the free trial.
            toolbarListen?.setOnClickListener { dispatchAction(OrderAction.ShareIssue) }

            root.findViewById<ImageButton>(R.id.checkboxes_listen)?.setOnClickListener { dispatchAction(OrderAction.PlayFreeTrial) }

            orderscreenFollowButton.setOnClickListener {
                dispatchAction(OrderAction.Follow)
            }

            // okButton and downloadProgress are looked up here, before their listeners are
            // attached below.
            okButton = root.findViewById(R.id.order_btn_ok)
            downloadProgress = root.findViewById(R.id.order_download_progress)

            okButton?.contentDescription = getString(R.string.order_open_desc)

            seeAllPaymentOptions = root.findViewById(R.id.see_all_payment_options)
            paymentOptionsLoader = root.findViewById(R.id.payment_options_loader)

            okButton?.setOnClickListener { dispatchAction(OrderAction.OkClicked) }
            seeAllPaymentOptions?.setOnClickListener {
                dispatchAction(OrderAction.SeeAllPaymentOptions)
            }
            downloadProgress?.setOnClickListener {
                // Tapping the progress view during a download cancels it.
                dispatchAction(OrderAction.CancelDownload)
            }
            subscribeSwitch = root.findViewById(R.id.order_cb_subscribe)
            // The new checked value is ignored: each change the user makes dispatches a toggle,
            // the state's own setChecked (while updatingViews) none.
            subscribeSwitch?.setOnCheckedChangeListener { _, _ -> if (!updatingViews) dispatchAction(OrderAction.ToggleSubscribe) }

            supplementsSwitch = root.findViewById(R.id.order_cb_include_supplements)
            // Unlike the subscribe switch, this listener does not check updatingViews; showState
            // does not set this switch.
            supplementsSwitch?.setOnCheckedChangeListener { _, _ -> dispatchAction(OrderAction.ToggleSupplements) }
        }

    }

    /**
     * Only the large-landscape layout has this scroll view. Its thumbnail is 470dp wide, capped to
     * the screen width minus the scroll view's width minus 80dp. Example at density 2 with a
     * 2560-pixel screen and a 1200-pixel scroll view: cap = 2560 − 1200 − 160 = 1200, so the width
     * is min(940, 1200) = 940 pixels.
     */
    private fun adjustImageWidth() {

        with(binding) {
            orderRootScrollViewLargeLand?.let { largeLandScrollView ->
                val maxWidth =
                    screenHelper.width - largeLandScrollView.layoutParams.width - 80 * app.util2.FeatureFlags.density

                val orderThumbnailParams = orderThumbnail.layoutParams
                orderThumbnailParams.width =
                    (470 * app.util2.FeatureFlags.density).coerceAtMost(maxWidth).toInt()

                orderThumbnail.requestLayout()
            }
        }

    }

    /**
     * Both the label and the text colour switch together: white "following" or green "follow".
     */
    private fun setFollowState(follow: Boolean) {
        with(binding.orderscreenFollowButton) {
            setText(if (follow) R.string.following else R.string.follow)
            setTextColor(
                if (follow) ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
                else
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pressreader_main_green
                    )
            )
        }
    }

    private fun submitOrder() {
        val model = viewModel.orderModel
        // Submitting needs a selected date that holds a date, a selected newspaper, a non-empty
        // cid and a live controller; otherwise it silently does nothing.
        if (model.mResult.selectedDate == null ||
            model.mResult.selectedDate!!.date == null ||
            model.mSelectedNewspaper == null ||
            model.mResult.cid.length == 0 ||
            controllerHolder.value == null
        ) {
            return
        }

        model.mode = 3
        // The checks above are what make these non-null assertions hold.
        startDownload(model.mSelectedNewspaper!!, model.mResult.selectedDate!!.date!!, model.mResult.service)
    }


    /** Set while the state is shown, so that the switches' changes made there dispatch nothing. */
    @JvmField var updatingViews = false
    /**
     * The last values drawn, so that showState repeats costly work only on change. The publication
     * and issue list are compared by identity, and the service list by equality.
     */
    private var shownPublication: Newspaper? = null
    private var shownIssues: List<IssueDateInfo>? = null
    private var shownServices: List<Service>? = null

    /** Shows the title and its cover, its issues in the calendar, the user's services, the switch and the payment options. */
    private fun showState(state: ContentState) {
        updatingViews = true
        val publication = state.publication
        binding.toolbar.title = publication?.title ?: state.title
        // Identity comparison, so a new but equal publication object loads the cover again.
        if (publication != null && publication !== shownPublication) {
            shownPublication = publication
            // The title's image as the catalogue's cells load it: its own, else the image server's for its cid.
            val imageServer = gifts.GiftRepository.current().value?.imageServerDownloadUrl ?: ""
            com.bumptech.glide.Glide.with(this).load(publication.imageUrl ?: imageServer + publication.cid)
                .placeholder(R.drawable.order_cover_placeholder).error(R.drawable.order_cover_placeholder)
                .into(binding.orderThumbnail)
        }
        state.issues?.let { issues ->
            val selected = state.selectedDate?.date?.let { SimpleDateFormat("yyyyMMdd", Locale.US).format(it) }
            // A new list moves the calendar to its latest issue; a new pick keeps the month shown.
            calendarView?.setData(viewModel.orderModel.mResult.cid, issues, selected, issues === shownIssues)
            calendarView?.refresh()
            // Stored after setData so that the identity test above compares against the previously
            // shown list.
            shownIssues = issues
        }
        // A null service list is treated as empty. Because the comparison is by equality, an equal
        // new list keeps the existing adapter and listener.
        val services = state.services.orEmpty()
        if (services != shownServices) {
            shownServices = services
            serviceSpinner?.adapter = android.widget.ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item,
                services.map { it.description })
            // The listener captures this same list, so positions always match the adapter built
            // from it.
            serviceSpinner?.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                    dispatchAction(OrderAction.ServiceSelected(services[position]))
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit
            }
        }
        // The state's service is found by id; when it is missing, indexOfFirst gives −1, which is
        // raised to 0, selecting the first entry.
        serviceSpinner?.setSelection(services.indexOfFirst { it.id == state.service?.id }.coerceAtLeast(0))
        // Set while updatingViews is true, so the switch's listener does not dispatch a toggle
        // back.
        subscribeSwitch?.isChecked = state.isSubscribed
        seeAllPaymentOptions?.visibility = if (state.isSeeAllPaymentOptionsVisible) View.VISIBLE else View.GONE
        paymentOptionsLoader?.visibility = if (state.isPaymentOptionsLoading) View.VISIBLE else View.GONE
        updatingViews = false
    }

    /**
     * The tag is replaced only when one is given; a null tag leaves the previous tag on the
     * button.
     */
    private fun setActionLabel(str: String, tag: String?) {
        okButton?.text = str
        if (tag != null) {
            okButton?.tag = tag
        }
    }

    /**
     * The single path from every view listener and callback to the view model.
     */
    private fun dispatchAction(action: OrderAction) {
        viewModel.onAction(action)
    }

    /** Downloads the order's item at itemIndex (the entry the order screen's listeners use). */
    fun downloadIssueDefault(itemIndex: Int, addToMyLibrary: Boolean = true, queueFirst: Boolean = false) =
        downloadIssue(itemIndex, addToMyLibrary, queueFirst)

    /**
     * Needs a selected newspaper, a non-empty cid, a selected date holding a date and a live
     * controller, or it returns silently. Then it hands the item index, library flag, order
     * options and queue flag to the controller, redraws the progress view and clears the progress
     * state.
     */
    private fun downloadIssue(itemIndex: Int, addToMyLibrary: Boolean = true, queueFirst: Boolean = false) {
        val orderModel = viewModel.orderModel
        if (orderModel.mSelectedNewspaper == null) {
            return
        }

        if (orderModel.mResult.cid.length == 0 ||
            orderModel.mResult.selectedDate == null ||
            orderModel.mResult.selectedDate?.date == null ||
            controllerHolder.value == null
        ) {
            return
        }

        val date = orderModel.mResult.selectedDate!!.date
        val service = orderModel.mResult.service
        val attachedPublication = orderModel.mSelectedNewspaper

        controllerHolder.value!!.download(
            attachedPublication!!,
            date!!,
            service,
            itemIndex,
            addToMyLibrary,
            orderModel.mResult.options,
            queueFirst
        )

        downloadProgress?.refresh()
        dispatchAction(OrderAction.SetProgress(false))
    }

    /**
     * If the library already holds a downloaded copy (non-zero downloadId) that is not expired,
     * not corrupted and readable, the issue is opened at once. Otherwise a download task is built
     * that shows progress and opens the issue on completion. With a null date no library lookup
     * happens, and the task gets a null issue date.
     */
    private fun startDownload(newspaper: Newspaper, date: Date?, service: Service?) {
        // Callers check controllerHolder.value before calling, so the assertion holds here.
        val controller = controllerHolder.value!!
        var issue: IssueDescriptor? = null
        if (date != null) {
            issue = AppComponent3.getInstance().myLibrary().findItem(newspaper.cid, date)
        }
        if (issue != null
            && issue.downloadId != 0L
            && !issue.isExpired
            && !issue.isCorrupted
            && issue.isReadable()
        ) {
            controller.openIssue(
                issue.title,
                issue.cid,
                issue.issueDate,
                service
            )
            return
        }

        val newspaperInfo = NewspaperInfo()
        newspaperInfo.cid = newspaper.cid
        newspaperInfo.issueDate = date
        newspaperInfo.serviceName = service?.name
        newspaperInfo.title = newspaper.title

        val request = DownloadTask.Request(newspaperInfo)
        request.openOnComplete = true
        AppComponent3.getInstance().createDownloadTask(controller.activity).apply {
            cid = newspaper.cid
            addRequest(request)
            issueDate = newspaperInfo.issueDate
            // The task's service is looked up again by name; with a null service the name passed
            // is null.
            this.service = AppComponent3.getInstance().getServiceManager().getService(newspaperInfo.serviceName)
            showProgress = true
            callback = OpenIssueCallback(controller, newspaper, date, service)
        }.start()
    }

    /**
     * Visibility and enabled state are set independently, so a visible but disabled button is
     * possible.
     */
    private fun setOkButtonState(visible: Boolean, enabled: Boolean) {
        okButton?.visibility = if (visible) View.VISIBLE else View.GONE
        okButton?.isEnabled = enabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only result code 1024 triggers a refresh; every other result is ignored.
        if (resultCode == 1024) {
            dispatchAction(OrderAction.Refresh)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.subscriptionModel.dispose()

        if (tooltipPopup != null) {
            // The dismiss listener is removed before dismissing, so this teardown dismissal does
            // not run it; the popup reference is then dropped.
            tooltipPopup!!.popupWindow.setOnDismissListener(null)
            tooltipPopup!!.popupWindow.dismiss()
        }
        tooltipPopup = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (tooltipPopup != null) {
            val mainThreadHandler = m8.d_2.q()
            // Any pending show of the tooltip is removed, so it cannot run after the view is gone.
            mainThreadHandler.removeCallbacks(tooltipPopup!!.showRunnable)
        }

        viewModel.subscriptionModel.dispose()
    }

    override fun onPause() {
        super.onPause()

        // Assumes onResume created the controller. After this, downloads and submissions return
        // early until the next onResume.
        controllerHolder.value!!.release()
        controllerHolder.set(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Location updates start only when this result concerns ACCESS_FINE_LOCATION and the
        // following call, made with the context and that permission, returns true.
        if (permissions.contains(
                "android.permission.ACCESS_FINE_LOCATION"
            ) && androidx.window.layout.d_2.T(
                requireContext(),
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            hotzoneController.startLocationUpdates(activity, null)
        }
    }

    override fun onResume() {
        super.onResume()

        // A fresh controller is created on each resume, tied to the host activity; a finished
        // download dispatches Done.
        controllerHolder.set(object : DownloadController(requireActivity() as BaseActivity) {
            override fun onComplete() {
                dispatchAction(OrderAction.Done)
            }
        })

        downloadProgress?.refresh()

        // A tooltip already showing is dismissed without triggering its dismiss listener, and then
        // shown again through show with 1000L.
        if (tooltipPopup != null) {
            tooltipPopup!!.popupWindow.setOnDismissListener(null)
            tooltipPopup!!.popupWindow.dismiss()
        }

        tooltipPopup?.show(1000L)
    }
}
