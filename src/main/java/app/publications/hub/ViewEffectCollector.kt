/*
 * Turns each UI event from the publications hub view model into an action on the owning fragment:
 * opening a filter, running a search, opening an order, opening a document, or following a deep
 * link. Every event is logged under a fixed tag before it is handled. Because collectLatest is
 * used, a newer event cancels any handler still suspended for an older one.
 */
package app.publications.hub

import android.content.Intent
import android.net.Uri
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import app.publications.PublicationsHubViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.di.AppComponent3
import reader.open.NewspaperOpenHelper
import logging.Logger2

class ViewEffectCollector(
    private val flow: Flow<PublicationsHubViewModel.UiEvent>,
    private val owner: PublicationsHubFragment
) {
    suspend fun collect() {
        flow.collectLatest {
            Logger2.logTag.setTag("PublicationsHubFragment")
            Logger2.logTag.print("processViewEffect " + it.javaClass.canonicalName)

            when (it) {
                is PublicationsHubViewModel.UiEvent.OnFilterClicked -> {
                    owner.openFilter(it.filter, null)
                }
                is PublicationsHubViewModel.UiEvent.OnSearchClicked -> {
                    val filter = it.filter
                    val searchHost: PublicationsFragmentBase.SearchHost? =
                        owner.parentFragment as? PublicationsFragmentBase.SearchHost
                    // A parent that implements SearchHost handles the search itself; otherwise the
                    // fragment's page controller shows the publications.
                    if (searchHost != null) {
                        searchHost.onSearch(filter)
                    } else {
                        owner.apply {
                            // The last argument is true only when the filter has no query and no
                            // sub-filters; a filter with a query gives false.
                            val isRecent = filter.query != null || filter.subFilters.isNotEmpty()
                            pageController.showPublications(mainRouter, filter, !isRecent)
                        }
                    }
                }
                is PublicationsHubViewModel.UiEvent.OpenOrder -> {
                    val filter = it.filter
                    // A service name is passed only when the filter lists exactly one service;
                    // none or several give null.
                    val orderServiceId = filter?.services?.let { services: List<Service> ->
                        services.takeIf { it.size == 1 }?.get(0)?.name
                    }
                    val orderCid = it.cid
                    // The date is kept only for a Recently filter and is formatted with the
                    // pattern yyyy-MM-dd in the US locale. Other modes or a missing filter send
                    // null.
                    val orderDate = it.date?.takeIf {
                        filter != null && NewspaperFilter.Mode.Recently == filter.mode
                    }?.let {
                        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it)
                    }
                    owner.apply {
                        navigator.openOrder(dialogRouter, orderCid, orderServiceId, orderDate, -1)
                    }
                }
                is PublicationsHubViewModel.UiEvent.OpenDocument -> {
                    owner.apply {
                        NewspaperOpenHelper.open(activityAsBase, it.document)
                    }
                }
                is PublicationsHubViewModel.UiEvent.OpenDeepLink -> {
                    val url = it.url
                    owner.run {
                        val intent = it.link
                        // An intent carrying "forceOpenFragment" opens that fragment through the
                        // navigator. A null intent, or one without that extra, falls back to an
                        // ACTION_VIEW intent for url.
                        val hasExtra = intent?.hasExtra("forceOpenFragment") ?: false
                        if (hasExtra) {
                            val forceFragmentKey = intent?.extras?.getString("forceOpenFragment", "")
                            // This check fails only when the extras are null; a missing or null
                            // value yields the empty-string default, which is still passed to
                            // openFragment.
                            if (forceFragmentKey != null) {
                                AppComponent3.getInstance().navigator()
                                    .openFragment(routerFragment, dialogRouter, forceFragmentKey, intent)
                            }
                        } else {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                }
            }
        }
    }
}
