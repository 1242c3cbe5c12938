/*
 * Rx consumer that either starts the hub's newspaper load (kind 0) or takes the
 * PublicationsHubItem built on the computation scheduler and fills in its latest issues (other
 * kinds). With allowLoad set, each title's issues are requested separately and merged by
 * HubViewModel.onTitleBatchLoaded. Without it, one joined request covers all titles and its result
 * goes to onNewspapersLoaded. A result returned by getIssues is handled here at once; the callback
 * passed along covers results delivered later.
 */
package app.publications.hub2;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.HubItem;

import app.catalog.Publication;

import app.di.AppComponent3;

import items.PublicationsHubItem;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.core.Resource;

import app.util.AppUtils;

import java.util.List;

public final class HubLoadListener implements io.reactivex.functions.Consumer {
    /**
     * Selects the branch in accept: 0 runs loadNewspapers, and any other value treats the emitted
     * object as a PublicationsHubItem.
     */
    public final int kind;
    public final HubViewModel owner;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                HubViewModel hubViewModel = this.owner;
                hubViewModel.loadNewspapers();
                return;
            }
            default: {
                HubViewModel hubViewModel2 = this.owner;
                PublicationsHubItem publicationsHubItem = (PublicationsHubItem) obj;
                // allowLoad is null until HubViewModel.subscribe sets it to true. Null or false
                // takes the single-request branch below.
                Boolean bool = hubViewModel2.allowLoad;
                if (bool != null && bool) {
                    // Publishing the item as Cached first lets the titles show while issues load.
                    // The reads below take the item back out of resultLiveData.
                    hubViewModel2.resultLiveData.setValue(new Resource.Cached<>(publicationsHubItem, 2));
                    Service service = AppComponent3.getInstance().getSession().getService();
                    // Without a current service nothing is requested, and the item stays published
                    // as Cached.
                    if (service != null) {
                        PublicationsHubItem current = (PublicationsHubItem) AppUtils.dataOrNull(hubViewModel2.resultLiveData.getValue());
                        List newspapers;
                        // A missing item or newspapers list counts as empty.
                        if (current == null || (newspapers = current.newspapers) == null) {
                            newspapers = EmptyList.INSTANCE;
                        }
                        // With no titles there is nothing to fetch, so the item is published as
                        // Success straight away.
                        if (newspapers.isEmpty()) {
                            PublicationsHubItem latest = (PublicationsHubItem) AppUtils.dataOrNull(hubViewModel2.resultLiveData.getValue());
                            if (latest != null) {
                                hubViewModel2.resultLiveData.setValue(new Resource.Success<>(latest, false));
                                return;
                            }
                        }
                        // Each title is keyed by (service, cid). onTitleBatchLoaded uses the
                        // service to drop answers for a service that is no longer current, and the
                        // cid as the cache key.
                        for (HubItem.Newspaper newspaper : (List<HubItem.Newspaper>) newspapers) {
                            String str = newspaper.getNewspaper().cid;
                            Pair<Service, String> pair2 = new Pair<>(service, str);
                            Resource<List<Publication>> issues2 = hubViewModel2.pagingHelper.getIssues(pair2, new NewspaperLoadCallback(hubViewModel2, pair2));
                            // A failure returned at once is reported and ends the loop, so later
                            // titles are not requested. A success is merged and the loop
                            // continues. Any other result is left to NewspaperLoadCallback.
                            if (issues2 instanceof Resource.Failure) {
                                hubViewModel2.onTitleBatchLoaded(issues2, pair2);
                                return;
                            }
                            if (issues2 instanceof Resource.Success) {
                                hubViewModel2.onTitleBatchLoaded(issues2, pair2);
                            }
                        }
                        return;
                    }
                } else if (publicationsHubItem.newspapers.isEmpty()) {
                    hubViewModel2.resultLiveData.setValue(new Resource.Success<>(publicationsHubItem, false));
                } else if (hubViewModel2.isAllSection) {
                    hubViewModel2.resultLiveData.setValue(new Resource.Success<>(publicationsHubItem, false));
                } else {
                    hubViewModel2.resultLiveData.setValue(new Resource.Cached<>(publicationsHubItem, 2));
                    Service service = AppComponent3.getInstance().getSession().getService();
                    if (service != null) {
                        PublicationsHubItem current = (PublicationsHubItem) AppUtils.dataOrNull(hubViewModel2.resultLiveData.getValue());
                        List newspapers;
                        if (current == null || (newspapers = current.newspapers) == null) {
                            newspapers = EmptyList.INSTANCE;
                        }
                        // all titles are requested together as a comma separated cid list
                        String joinedCids = CollectionsKt.joinToString(newspapers, ",", "", "", -1, "...", CidExtractor.INSTANCE);
                        Pair<Service, String> pair = new Pair<>(service, joinedCids);
                        Resource<List<Publication>> issues = hubViewModel2.pagingHelper.getIssues(pair, new ListLoadCallback(hubViewModel2));
                        // Only a finished result returned directly is applied here. Otherwise
                        // ListLoadCallback delivers the result to onNewspapersLoaded later.
                        if (issues != null && AppUtils.isFinishedResult(issues)) {
                            hubViewModel2.onNewspapersLoaded(issues);
                        }
                    }
                }
                return;
            }
        }
    }

    public HubLoadListener(HubViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
