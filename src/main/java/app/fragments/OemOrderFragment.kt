/*
 * Shows the order screen for one issue, identified by a cid and an issue date. onCreate reads both
 * from the arguments; a saved state, when present, overrides them in onCreateView. onCreateView
 * creates a NewspaperDetailsViewModel, fills its newspaper and its OrderHelper.OrderState, and
 * computes a page range. It then seeds the view model's subjects and subscribes each view to them
 * on the main thread, collecting every subscription in the base fragment's container. The user's
 * profile is fetched off the main thread. Download progress is attached to the activity on resume,
 * and the date format is detached on pause and destroy.
 */
package app.fragments

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.session.ServiceProvider
import base.BaseFragment
import app.dispatch.ActionDispatcher as CalendarBinding
import bindings.ProgressBinding
import bindings.SwitchBinding
import catalog.OrderResultConsumer
import clicks.ModelClickListener
import com.appboy.ui.inappmessage.b_2
import com.appboy.ui.inappmessage.c_2
import com.google.android.material.button.MaterialButton
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.oem.publications.thumbnail.view.OrderThumbnailView
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import com.evsanor.pressreader.android.view.CalendarView
import consumers.FragmentConsumer
import app.di.AppComponent3
import downloads.DownloadManager
import handlers.ConsumerAction
import listeners.ClickAction
import app.core.OrderHelper
import services.RxHelper
import app.api.SubscriptionApi
import app.reader.navigation.ProgressConsumer
import app.util2.FeatureFlags
import app.library.NewspaperDetailsViewModel
import views.ViewStateConsumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

class OemOrderFragment : BaseFragment() {

    /**
     * These keys store the cid and the issue date in milliseconds; onSaveInstanceState writes them
     * and onCreateView reads them back.
     */
    private val stateCidKey = "StateCidKey"
    private val stateIssueDateKey = "StateIssueDateKey"

    @JvmField var cid: String = ""
    /**
     * Set by a successful parse in onCreate, by restored state, or by onIssueDateChanged; read in
     * onCreateView and onSaveInstanceState.
     */
    lateinit var issueDate: Date

    // Read and set by the order listeners
    var isReady = false

    lateinit var viewModel: NewspaperDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cid = args.getString("new_order_cid", null)
        val date = args.getString("new_order_date", null)
        try {
            // Expects an eight-digit year-month-day string in the US locale. A bad or missing date
            // argument lands in the catch, which only logs, so the date is not set here.
            issueDate = SimpleDateFormat("yyyyMMdd", Locale.US).parse(date) as Date
        } catch (e: Exception) {
            // The tag set with tag applies to the next log call, so the error is logged under
            // OemOrderFragment.
            val logger = timber.log.Timber.Forest
            logger.tag("OemOrderFragment")
            logger.e(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new view model is created each time the view is built, so every subscription below
        // refers to the current view model.
        AppComponent3.getInstance().also {
            viewModel = NewspaperDetailsViewModel(app.core.ContextHolder(it.context))
        }

        // The restored values replace the argument values; a missing date key restores as Date(0),
        // because getLong defaults to 0.
        savedInstanceState?.also {
            cid = it.getString(stateCidKey, "")
            issueDate = Date(it.getLong(stateIssueDateKey))
        }

        val view = inflater.inflate(R.layout.oem_order_view, container, false)

        view.setOnClickListener(OrderViewClickListener.INSTANCE)

        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            val upArrow = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_24dp)
            val value = TypedValue()
            // With resolveRefs set to true, value.data holds the final colour used to tint the
            // back arrow.
            context.theme.resolveAttribute(R.attr.colorTintPrimary, value, true)

            // BlendModeColorFilter exists only from API 29; older versions use the PorterDuff
            // overload with the same SRC_ATOP mode.
            if (Build.VERSION.SDK_INT >= 29) {
                upArrow?.setColorFilter(BlendModeColorFilter(value.data, BlendMode.SRC_ATOP))
            } else {
                upArrow?.setColorFilter(value.data, PorterDuff.Mode.SRC_ATOP)
            }
            navigationIcon = upArrow
            setNavigationOnClickListener(b_2(this@OemOrderFragment, 12))
        }

        val thumbSize = FeatureFlags.getCatalogThumbSize(view.context)
        with(subscription) {
            val date = issueDate
            // Page-range bounds: half the thumbnail width, and the thumbnail height minus 200 dp.
            // For a 800x1200 thumbnail at density 2, that gives width 400 and height 800.
            val width = thumbSize.x / 2
            val height = thumbSize.y - (200 * FeatureFlags.density).toInt()

            viewModel.setLoading(true)
            viewModel.newspaper = AppComponent3.getInstance().newspaperProvider.getNewspaper(null, cid)
            viewModel.newspaper.issueDate = date
            // The issue code and the cid both take the cid. Service details come from the current
            // service when it has them; otherwise they are requested through SubscriptionApi.
            viewModel.result = OrderHelper.OrderState().also {
                it.issueCode = cid
                it.cid = cid
                it.issueDate = IssueDateInfo(viewModel.newspaper)
                it.service = ServiceProvider.getCurrentService()
                if (it.service.details == null) {
                    it.serviceDetails = SubscriptionApi.getSubscriptionStatus(it.service)
                } else {
                    it.serviceDetails = it.service.details
                }

                // Marked downloaded only when DownloadManager finds a stored copy for this issue
                // code and service.
                it.isDownloaded = DownloadManager.findDownloaded(it.issueCode, it.service) != null
            }

            // The larger ratio picks the scale factor. With pageCount 40, height 800, editionIndex
            // 10 and width 400, the ratios are 0.05 and 0.025, so factor is 0.05, firstPage is 200
            // and lastPage is 800. If both counts are 0, 0/0 yields NaN, and toInt turns it into
            // 0.
            val factor = max(viewModel.newspaper.pageCount.toFloat() / height, viewModel.newspaper.editionIndex.toFloat() / width)
            viewModel.firstPage = (viewModel.newspaper.editionIndex / factor).toInt()
            viewModel.lastPage = (viewModel.newspaper.pageCount / factor).toInt()
            // These initial values are pushed before any view subscribes further down; loading is
            // switched on before this setup and off after it.
            viewModel.downloadingSubject.onNext(viewModel.newspaper.isRadioSupported)
            viewModel.updateAvailability()
            viewModel.setLoading(false)
            // The progress subject receives the inverse of the configuration's hideOrderProgress
            // flag.
            viewModel.progressSubject.onNext(!AppComponent3.getInstance().appConfiguration.publications.hideOrderProgress)
            viewModel.refreshDownloadState()
            viewModel.updateDownloadState()

            // doOnSuccess hands the fetched profile to the view model's consumer. The Completable
            // wrapper then drops the value, so OrderLoadedObserver sees only completion or an
            // error, delivered on the main thread after the fetch runs on the io scheduler.
            val profile = RxHelper.wrap(AppComponent3.getInstance().userService.fetchProfile())
                    .doOnSuccess(ConsumerAction(viewModel, 27))
            add(io.reactivex.internal.operators.completable.CompletableFromSingle(profile)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(OrderLoadedObserver(viewModel, this@OemOrderFragment, view)))
        }

        with(view.findViewById<View>(R.id.toolbar_listen)) {
            // Each view binding below observes on the main thread, because the subjects may emit
            // from background work and views must be touched on the main thread.
            subscription.add(viewModel.downloadingSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ConsumerAction(this, 21)))
            setOnClickListener(ModelClickListener(this@OemOrderFragment, viewModel, 4))
        }

        with(view.findViewById<SwitchCompat>(R.id.order_cb_subscribe)) {
            subscription.add(viewModel.availabilitySubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SwitchBinding(this@OemOrderFragment, this, 11)))
            // User toggles go to SubscribeCheckedChangeListener, while availabilitySubject drives
            // the switch's state through SwitchBinding.
            setOnCheckedChangeListener(SubscribeCheckedChangeListener(this@OemOrderFragment, viewModel))
        }

        with(view.findViewById<CalendarView>(R.id.calendar_view)) {
            subscription.add(viewModel.progressSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(CalendarBinding(viewModel, this, 8)))
        }

        subscription.add(viewModel.eventSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ConsumerAction(this, 22)))

        with(view.findViewById<MaterialButton>(R.id.order_btn_ok)) {
            subscription.add(viewModel.visibilitySubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ViewStateConsumer(this, 1)))
            setOnClickListener(ClickAction(viewModel, 13))
        }

        with(view.findViewById<NewspaperDownloadProgress>(R.id.order_download_progress)) {
            subscription.add(viewModel.myLibraryItemSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ProgressBinding(this, 17)))
            subscription.add(viewModel.loadingSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ViewStateConsumer(this, 0)))
            subscription.add(viewModel.downloadStateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ProgressConsumer(this, 26)))

            setOnClickListener(c_2(viewModel, 14))
        }

        subscription.add(viewModel.titleSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(FragmentConsumer(this, 22)))

        subscription.add(viewModel.issueDateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(OrderResultConsumer(this, viewModel, 4)))

        // Loads the thumbnail from cache once the view is built; onIssueDateChanged calls this
        // again after a new date is picked.
        view.findViewById<OrderThumbnailView>(R.id.thumbnailView).loadCached()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The date format is detached here as well as in onPause.
        viewModel.dateFormat.attach(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // On first attach, onAttach runs before onCreateView, so the view model is not yet set;
        // the isInitialized check skips that case, and onResume attaches progress once the view
        // exists.
        if (this::viewModel.isInitialized) activityAsBase?.also { viewModel.attachDownloadProgress(it) }
    }

    override fun onPause() {
        super.onPause()
        viewModel.dateFormat.attach(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreateView has set the view model, so no initialization check is needed
        // here.
        activityAsBase?.also { viewModel.attachDownloadProgress(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(stateCidKey, cid)
        // Stores the date as epoch milliseconds; onCreateView restores it with Date(long).
        outState.putLong(stateIssueDateKey, issueDate.time)
    }

    /** Another issue date was picked in the calendar: kept for the saved state, shown by the thumbnail. */
    fun onIssueDateChanged(info: IssueDateInfo) {
        issueDate = info.date
        view?.findViewById<OrderThumbnailView>(R.id.thumbnailView)?.loadCached()
    }

    /** The subscriptions of the screen's view, for the callbacks that add theirs. */
    fun getSubscription(): io.reactivex.disposables.CompositeDisposable = subscription

    companion object

}
