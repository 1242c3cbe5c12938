/*
 * Builds the list of purchase rows for a hub screen from the bundle catalogue, store products and
 * newspaper listings, and posts it as LiveData for the screen to observe. load stores the payment
 * options, and setLoading and fetchForService then start three sources: latest issues per cid, the
 * bundles state and the newspaper catalogue. Each source's callback writes its result into a
 * shared field (cidResults, newspapersResult) and calls refreshItems. refreshItems only goes on
 * once every source has finished, then filters bundles, loads any store SKUs and passes the result
 * through buildItems and postItems. resetCidStates clears failed sources and starts the cycle
 * again.
 */
package hub

import app.session.ServiceProvider
import androidx.lifecycle.MutableLiveData
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.publications.model.HubItem
import app.catalog.Publication
import app.catalog.CatalogFiltersKt.createAllFilter
import catalog2.CatalogRepository
import catalog2.LatestIssuesRepository
import app.callbacks.SubscriptionManager as BundleRepository
import app.api.TrialEligibilityService
import app.billing.BillingService
import app.core.Resource
import app.core.ResourceProvider
import app.repository.IssueListRepository
import app.repository.SubscriptionRepository
import app.repository.UserProfileRepository
import app.util.AppUtils
import config.AppConfig
import config.DataSource
import inapp.InAppDataSource
import hubmodel.HubRow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import payment.PaymentViewModel
import java.util.Date

class HubViewModel(
    val bundleRepository: BundleRepository,
    resourcesManager: ResourceProvider,
    issueRepository: IssueListRepository,
    subscriptionsRepository: SubscriptionRepository,
    userProfileRepository: UserProfileRepository,
    billingService: BillingService,
    trialEligibilityService: TrialEligibilityService,
    appConfiguration: AppConfig,
    inAppDataSource: InAppDataSource,
    userSettings: DataSource
) : PaymentViewModel(
    issueRepository,
    subscriptionsRepository,
    userProfileRepository,
    billingService,
    trialEligibilityService,
    appConfiguration,
    inAppDataSource,
    resourcesManager,
    userSettings
) {
    /**
     * Stays null until load runs; getCids, getIssueDate and buildItems all read it, and a null
     * value gives no cid and no issue date.
     */
    var paymentOptions: BundlePaymentOptions? = null
    /**
     * Holds the bundle subscription and the store product loads, so onCleared can dispose them
     * together.
     */
    val disposables2 = CompositeDisposable()
    private var bundlesSubscription: Disposable? = null
    /**
     * Latest-issue results keyed by cid, in the order the cids were fetched; a missing key counts
     * as finished in refreshItems.
     */
    var cidResults: LinkedHashMap<String, Resource<List<Publication>>> = LinkedHashMap()
    /**
     * Starts as Loading so refreshItems waits for the first catalogue result instead of building
     * rows with no newspapers.
     */
    var newspapersResult: Resource<List<Publication>>? = Resource.Loading()

    val newspaperLoader = CatalogRepository()
    val latestIssuesLoader = LatestIssuesRepository(
        resourcesManager.getInteger(R.integer.publications_latest_issues_count), 2
    )
    val itemsLiveData = MutableLiveData<Resource<List<HubRow>>>()
    var messageLiveData = MutableLiveData<String>()
    /** The terms shown under the bundles list. */
    val terms = MutableLiveData(resourcesManager.getString(R.string.bundles_payment_options_terms))

    /**
     * The options the screen is opened with: the issue being bought, a cid list, whether
     * single-issue purchase is hidden and a flag passed through to the single-issue rows.
     */
    data class BundlePaymentOptions(val getIssueResponse: GetIssuesResponse?,
                                   val cids: List<String>?,
                                    val notAllowBuyingSingleIssue: Boolean,
                                    val showSingleIssueAsLatest: Boolean)

    /**
     * Builds the rows in a fixed order: single-issue bundles, then single-issue store or in-app
     * offers, then per-cid bundle groups, then the other bundles grouped by title, then a header
     * and a footer. Each step removes the bundles it used from remainingBundles, so later steps
     * never show the same bundle twice.
     */
    fun buildItems(bundles: List<Bundle>, iapProducts: List<IapProduct>?, latestIssues: GetIssuesResponse?): List<HubRow> {
        val finalItems = mutableListOf<HubRow>()
        val cids = getCids()
        val issueDate = getIssueDate()

        val remainingBundles = bundles.toMutableList()

        // Non-in-app unlimited bundles that are available on the issue date are shown together in
        // one row.
        val singleIssueBundles = bundles.filter { !it.isInApp && it.isUnlimited && it.isAvailable(getIssueDate()) }
            .sortedWith(SingleIssueBundleComparator())
        if (singleIssueBundles.isNotEmpty()) {
            finalItems.add(
                HubRow.Bundles(
                    singleIssueBundles,
                    mapNewspapers(newspapersResult?.data ?: emptyList(), cids, issueDate)
                )
            )
            remainingBundles.removeAll(singleIssueBundles)
        }

        // A null paymentOptions passes this check, so single-issue offers are hidden only when the
        // flag is explicitly true.
        if (paymentOptions?.notAllowBuyingSingleIssue != true) {
            if (!iapProducts.isNullOrEmpty()) {
                iapProducts.forEach {
                    finalItems.add(HubRow.IapBundle(it, latestIssues, paymentOptions?.showSingleIssueAsLatest ?: false))
                }
            } else {
                // With no store products, falls back to an in-app single-issue bundle for the cid
                // of the requested issue.
                val issue = paymentOptions?.getIssueResponse?.getCid()

                if (issue != null) {
                    val date = getIssueDate()
                    //take next available bundle
                    val bundles = remainingBundles.filter { it.isInApp && it.isSingleIssue() }
                    for (bundle in bundles) {

                        // first requires each in-app single-issue bundle to list the requested cid
                        // and throws NoSuchElementException otherwise.
                        var bundleNewspaper =
                            bundle.newspaperInfos.first { it.cid == issue }

                        //apply issue date
                        if (bundleNewspaper.issueDate != date && date != null) {
                            // Copies before setting the date so the bundle's own newspaper entry
                            // keeps its original date.
                            bundleNewspaper = bundleNewspaper.copy()
                            bundleNewspaper.issueDate = date
                        }
                        finalItems.add(HubRow.BundleNewspaper(bundleNewspaper, bundle, paymentOptions?.showSingleIssueAsLatest ?: false))

                        //first one only
                        if (remainingBundles.remove(bundle)) {
                            // Each bundle here came from remainingBundles, so remove returns true
                            // on the first pass and at most one row is added.
                            break
                        }
                    }
                }
            }
        }

        // getCids yields at most one cid, so this adds at most one group; it is skipped while that
        // cid's latest issues are missing or empty.
        getCids().forEach { cid ->
            val publications: List<Publication>? = cidResults[cid]?.data
            if (!publications.isNullOrEmpty()) {
                val cidBundles = remainingBundles.filter {
                    // Keeps available bundles that are either in-app multi-issue or non-in-app
                    // with exactly one title, and that name this cid or "all".
                    it.isAvailable(getIssueDate())
                            && (
                            (
                                    it.isInApp && !it.isSingleIssue()) || (
                                    !it.isInApp && it.titleIds().size == 1)
                                    ) && (
                            //check that bundle has cid or "all"
                            it.newspaperInfos.any { it.cid == cid || it.cid == "all" })
                }
                // Drops bundles where neither the matching newspaper entry nor the bundle itself
                // has a positive price.
                val cidBundleNewspapers = cidBundles.filter { bundle ->
                    val bundleNewspaper = bundle.newspaperInfos.firstOrNull { it.cid == cid || it.cid == "all" }
                    (bundleNewspaper?.price ?: 0f) > 0f || bundle.price() > 0f
                }
                val bundles = cidBundleNewspapers.mapNotNull { bundle ->
                    val bundleNewspaper = bundle.newspaperInfos.firstOrNull { it.cid == cid || it.cid == "all" }
                    val f = bundleNewspaper?.price ?: 0f
                    if (!bundle.isInApp && f <= 0f && bundleNewspaper != null){
                        // Writes into the bundle's shared newspaper entry, so the price stays set
                        // for later builds; for example an entry priced 0 in a bundle priced 4.99
                        // is shown at 4.99.
                        bundleNewspaper.price = bundle.price()//apply bundle price when the newspaper has none
                    }
                    remainingBundles.remove(bundle)//to avoid double show in 'remainingBundles'
                    if (bundleNewspaper == null) null else Pair(bundle, bundleNewspaper)
                }.sortedWith(BundleComparator())

                if (bundles.isNotEmpty()) {
                    finalItems.add(HubRow.BundleGroup(bundles, mapNewspapers(publications, null, null)))
                }
            }
        }

        //group the remaining bundles by their titles
        val groupCids = getCids()
        val groupIssueDate = getIssueDate()
        val newspaperBundles = mutableListOf<HubRow>()
        // Bundles with the same title id list form one group; in-app bundles left over at this
        // point get no row.
        val bundlesNewGroups = remainingBundles.filter { !it.isInApp && it.isAvailable(getIssueDate()) }.groupBy {
            it.titleIds().toList()
        }
        bundlesNewGroups.forEach() { kv ->
            val bundles = kv.value.sortedWith(NewspaperComparator())
            // The group's newspapers are taken from its first bundle only, since all bundles in
            // the group share the same titles.
            val bundlesNewspapers = kv.value.first().publications

            newspaperBundles.add(
                HubRow.NewspaperGroup(
                    bundles,
                    mapNewspapers(bundlesNewspapers, groupCids, groupIssueDate)
                )
            )
            remainingBundles.removeAll(kv.value)
        }

        if (newspaperBundles.size > 1) {
            newspaperBundles.sortWith(GroupComparator())
        }
        finalItems.addAll(newspaperBundles)

        if (finalItems.isNotEmpty()) {
            // Header and footer are added only when there is at least one offer row.
            finalItems.add(HubRow.Header())
            finalItems.add(HubRow.Footer())
        }

        return finalItems
    }

    /**
     * Wraps publications as rows, moving those whose cid is in cids to the front in their original
     * order; for example [A(x), B(y), C(x)] with cids [x] becomes [A, C, B]. Matching publications
     * whose date differs from issueDate are cloned with that date, and the list passed in is left
     * as it was.
     */
    fun mapNewspapers(list: List<Publication>, cids: List<String>?, issueDate: Date?): List<HubItem.Newspaper> {
        val newspapers = mutableListOf<HubItem.Newspaper>()
        // newspapers of the given cids come first, in their original order
        var matchedCount = 0
        for (i in list.indices) {
            // The clone is needed only when a cid matches, an issue date is given and the dates
            // differ; otherwise the original publication is used.
            val publication = if (cids != null && cids.contains(list[i].cid) && issueDate != null && list[i].issueDate != issueDate) {
                    (list[i].clone() as Publication).apply {
                        this.issueDate = issueDate
                    }
                 }
                 else list[i]

            if (cids != null && cids.contains(publication.cid)) {
                newspapers.add(matchedCount, HubItem.Newspaper(publication))
                matchedCount++
            } else newspapers.add(HubItem.Newspaper(publication))
        }
        return newspapers
    }

    fun refreshItems() {
        // Runs only when bundles, every cid result and the newspaper catalogue have all finished;
        // earlier callbacks do nothing, and the last one to finish builds the rows.
        if (AppUtils.isFinishedResult(bundleRepository.bundlesState.value)) {
            if ((cidResults.isEmpty() || cidResults.values.all { AppUtils.isFinishedResult(it) }) && AppUtils.isFinishedResult(newspapersResult)) {
                val cids = getCids()

                val bundlesResult = bundleRepository.bundlesState.value ?: Resource.Success(emptyList(), false)
                val issueResponse = paymentOptions?.getIssueResponse
                // Issue products with a bundleProductId are linked to bundles below; the rest are
                // passed to buildItems as standalone store products.
                val iapBundleIssues = issueResponse?.products?.filter { it.bundleProductId != null }
                val ioisBundleIssues = issueResponse?.products?.filter { it.bundleProductId == null }

                // Returns without posting when the finished bundles state carries no data.
                val filteredBundles = (bundlesResult.data ?: return).filter {
                    val b = iapBundleIssues?.firstOrNull { iap -> iap.bundleProductId == it.productId }
                    if (b != null) {
                        it.iapProduct = b
                        true
                    } else if (!it.isPurchased) {
                        // Without a cid, only unpurchased non-in-app bundles with a price are
                        // kept; with a cid, a bundle must be in-app or priced and must cover that
                        // cid. Purchased bundles are always dropped unless a linked product
                        // matches them.
                        if (cids == emptyList<String>()) {
                            !it.isInApp && it.price() > 0f
                        } else if (it.isInApp || it.price() > 0f) {
                            it.coversAny(*cids.toTypedArray())
                        } else false
                    }
                    else false
                }

                // SKUs from the kept bundles plus purchase ids of the standalone products form the
                // list of store products to load before building.
                val conIds = filteredBundles.filter { it.productSku() != null }.map { it.productSku() ?: "" }
                val ioisLoad = ioisBundleIssues?.map { it.mobilePurchaseId } ?: emptyList<String>()
                val c = ioisLoad + conIds

                // load con_id / ioisBundles if exist
                if (c.isNotEmpty()) {
                    // The rows are built inside the subscribe callback, so they are built only
                    // after the store products have loaded.
                    disposables2.add(
                        loadIapProducts(c).subscribe {
                            postItems(bundlesResult.withData(
                                buildItems(filteredBundles, ioisBundleIssues, issueResponse)
                            ))
                        }
                    )
                } else postItems(bundlesResult.withData(
                    buildItems(filteredBundles, ioisBundleIssues, issueResponse)
                ))
            }
        }
    }

    fun getCids(): List<String> {
        // A non-null cids list on the options gives an empty result; otherwise the result is the
        // requested issue's cid, if there is one.
        if (paymentOptions?.cids != null) return listOf()
        val cid = paymentOptions?.getIssueResponse?.getCid()
        return if (cid != null) listOf(cid) else listOf()
    }

    fun getIssueDate(): Date? {
        return paymentOptions?.getIssueResponse?.getIssueDate()
    }

    fun setLoading() {
        // Does nothing when there is no current service.
        val service = ServiceProvider.getCurrentService() ?: return
        fetchForService(service)
        bundleRepository.refresh()

        // Shows a Cached state while any source is still cached or loading, so the screen keeps
        // its current rows until refreshItems posts new ones.
        if (bundleRepository.bundlesState.value is Resource.Cached<*>
            || cidResults.values.any { res -> AppUtils.isLoadingResult(res) }
            || AppUtils.isLoadingResult(newspapersResult)) {
            // setValue, unlike postValue, must be called on the main thread.
            itemsLiveData.setValue(Resource.Cached())
        }
    }

    fun fetchForService(service: Service) {
        val filter = createAllFilter().apply {
            setService(service)
        }
        val cids = getCids()
        // The loader's return value is stored at once and its callback later replaces it with the
        // result and calls refreshItems.
        cids.forEach { cid ->
            cidResults[cid] = latestIssuesLoader.loadLatestIssues(Pair(service, cid)) { t ->
                cidResults[cid] = t
                refreshItems()
            }
        }
        // Removes the previous bundles subscription so that repeated fetches do not stack up
        // refresh callbacks; errors from the stream are ignored.
        bundlesSubscription?.let { disposables2.remove(it) }
        disposables2.add(
            bundleRepository.bundlesState.subscribe(
                { refreshItems() },
                { }
            ).also { bundlesSubscription = it }
        )
        newspapersResult = newspaperLoader.loadNewspapers(filter) { t ->
            newspapersResult = t
            refreshItems()
        }
    }

    /**
     * Only failed sources are reset; finished and loading results are left alone before setLoading
     * fetches again.
     */
    fun resetCidStates() {
        cidResults.forEach { (cid, res) ->
            if (AppUtils.isErrorResult(res)) {
                // Loader entries are keyed by Pair(service, cid) as in fetchForService; every
                // entry for the failed cid is removed, whatever its service.
                val iterator = latestIssuesLoader.subjects.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.key.second == cid) {
                        iterator.remove()
                        latestIssuesLoader.requests.remove(entry.key)
                    }
                }
                // Replacing the value of an existing key is not a structural change, so the
                // surrounding forEach over cidResults can continue.
                cidResults[cid] = Resource.Loading()
            }
        }
        if (newspapersResult is Resource.Failure) {
            newspapersResult = Resource.Loading()
            // Resetting the loader with the state set back to Loading makes refreshItems wait for
            // the new catalogue result.
            newspaperLoader.reset()
        }
        setLoading()
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes the subscriptions but leaves the container usable.
        disposables2.clear()
        newspaperLoader.reset()
        latestIssuesLoader.clear()
    }

    /** Posts the rows and, ahead of them, the options: the store products their offers sell (what a pick buys). */
    fun postItems(items: Resource<List<HubRow>>) {
        // A null data list posts an empty product list; store product rows give their product, and
        // other rows give one store product per bundle and price pair from offers().
        options.postValue(items.data.orEmpty().flatMap { row ->
            if (row is HubRow.IapBundle) listOf(row.product) else row.offers().map { (bundle, price) -> bundle.storeProduct(price) }
        })
        itemsLiveData.postValue(items)
    }

    /** Starts loading the payment options the screen was opened with. */
    fun load(options: BundlePaymentOptions) {
        // Must be set before setLoading, since getCids and getIssueDate read it to decide what to
        // fetch.
        paymentOptions = options
        setLoading()
    }
}
