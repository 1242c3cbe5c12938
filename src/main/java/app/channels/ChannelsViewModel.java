/*
 * Builds the channel list shown to the user by combining two loads: the service list held in
 * ServiceResourceLoader.cachedServices and the followed publications held in sourcesResult.
 * loadSources starts both loads, and the ChannelsRefresher and ChannelsSourceUpdater callbacks
 * call the static updateChannels when either one completes. updateChannels does nothing until both
 * results are finished, then publishes either the first failure or a sectioned list into
 * channelItems. onCleared disposes the loaders' subscriptions.
 */
package app.channels;

import androidx.fragment.app.l_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.catalog.filter.ServiceResourceLoader;
import app.core.Resource;
import app.core.ResourceProvider;
import app.dispatch3.ActionDispatcher;
import app.service.auth.ServiceNamesConsumer;
import app.util.AppUtils;

import catalog2.CatalogRepository;

import kotlin.collections.EmptyList;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import common.Services;

import io.reactivex.disposables.CompositeDisposable;

import app.channels.ChannelItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.Single;

public final class ChannelsViewModel extends ViewModel {
    /**
     * The LiveData that the UI observes. It holds a Cached placeholder while loading, then a
     * Success list of headers and newspapers, or a failure.
     */
    public final MutableLiveData<Resource<List<ChannelItem<?>>>> channelItems;
    public final CatalogRepository subscriptions;
    public List<String> selectedNames;
    public final ResourceProvider resourceManager;
    public final ServiceResourceLoader sourceRepository;
    /**
     * Starts as Loading so that updateChannels waits for the catalog callback.
     * ChannelsSourceUpdater later overwrites it with the delivered result.
     */
    public Resource<List<Publication>> sourcesResult;

    public ChannelsViewModel(ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceManager");
        this.resourceManager = resourceProvider;
        this.subscriptions = new CatalogRepository();
        this.sourceRepository = new ServiceResourceLoader(resourceProvider);
        this.sourcesResult = new Resource.Loading();
        this.channelItems = new MutableLiveData<>();
    }

    /**
     * This is static, so the lambda classes can call it with the view model. It runs after each of
     * the two loads, and only the call made once both have finished builds output.
     */
    public static final void updateChannels(ChannelsViewModel channelsViewModel) {
        Object obj;
        // Both the service list and the followed-sources result must be finished, whether they
        // succeeded or failed; otherwise the first load to complete would publish a partial list.
        if (AppUtils.isFinishedResult(channelsViewModel.sourceRepository.cachedServices) && AppUtils.isFinishedResult(channelsViewModel.sourcesResult)) {
            Resource resource = channelsViewModel.sourceRepository.cachedServices;
            Resource.Failure failure = null;
            // A failure in the service list takes precedence over a failure in the followed
            // sources; only the first failure is reported.
            if (resource instanceof Resource.Failure) {
                failure = (Resource.Failure) resource;
            } else {
                Resource resource2 = channelsViewModel.sourcesResult;
                if (resource2 instanceof Resource.Failure) {
                    failure = (Resource.Failure) resource2;
                }
            }
            if (failure != null) {
                // The failure is published through its map call and no list is built.
                channelsViewModel.channelItems.setValue(failure.map(null));
                return;
            }
            MutableLiveData mutableLiveData = channelsViewModel.channelItems;
            Resource resource3 = channelsViewModel.sourcesResult;
            // The list defaults to empty, so a missing data list on either side yields an empty
            // Success rather than an error.
            List list = EmptyList.INSTANCE;
            if (resource3 != null) {
                List list2 = (List) resource3.getData();
                if (list2 == null) {
                    list = EmptyList.INSTANCE;
                }
                else {
                    List list3 = (List) channelsViewModel.sourceRepository.cachedServices.getData();
                    if (list3 == null) {
                        list = EmptyList.INSTANCE;
                    }
                    else {
                        // Split the available sources into followed ones and the rest
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = new ArrayList();
                        Iterator it = list3.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            // A service counts as followed when some followed publication has the
                            // same cid. This is a linear scan for each service, and the output
                            // keeps the order of the service list.
                            Iterator it2 = list2.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it2.next();
                                if (Intrinsics.areEqual(((Publication) obj).cid, ((Publication) next).cid)) {
                                    break;
                                }
                            }
                            if (obj != null) {
                                arrayList.add(next);
                            }
                            else {
                                arrayList2.add(next);
                            }
                        }
                        ArrayList arrayList3 = new ArrayList();
                        // Example: services [A, B, C] and followed [B] give the header
                        // "following", then B, then the header "other sources", then A and C.
                        if (!arrayList.isEmpty()) {
                            String string = channelsViewModel.resourceManager.getString(R.string.following);
                            arrayList3.add(new ChannelItem.HeaderItem(string));
                            Iterator it3 = arrayList.iterator();
                            while (it3.hasNext()) {
                                arrayList3.add(new ChannelItem.NewspaperItem((Publication) it3.next()));
                            }
                        }
                        if (!arrayList2.isEmpty()) {
                            // If nothing is followed, the remaining sources get the plain
                            // "sources" header instead of "other sources".
                            String string2 = arrayList.isEmpty() ? channelsViewModel.resourceManager.getString(R.string.channels_sources) : channelsViewModel.resourceManager.getString(R.string.channels_other_sources);
                            arrayList3.add(new ChannelItem.HeaderItem(string2));
                            Iterator it4 = arrayList2.iterator();
                            while (it4.hasNext()) {
                                arrayList3.add(new ChannelItem.NewspaperItem((Publication) it4.next()));
                            }
                        }
                        list = arrayList3;
                    }
                }
            }
            mutableLiveData.setValue(new Resource.Success(list, false));
        }
    }

    @Override
    public final void onCleared() {
        ServiceResourceLoader serviceResourceLoader = this.sourceRepository;
        serviceResourceLoader.cacheStore.dispose();
        serviceResourceLoader.rateLimiter.reset();
        serviceResourceLoader.rateLimiter.disposables.dispose();
        this.subscriptions.reset();
        this.subscriptions.disposables.dispose();
    }

    public final void loadSources() {
        Service currentService = app.session.ServiceProvider.getCurrentService();
        // With no current service nothing is loaded, and channelItems keeps its previous value.
        if (currentService == null) {
            return;
        }
        // Publishes a Cached resource with no data so the observer shows a loading state before
        // any result arrives.
        this.channelItems.setValue(new Resource.Cached(null, 3));
        ServiceResourceLoader serviceResourceLoader = this.sourceRepository;
        // The services are fetched again only when either the service list or the names are not
        // already a success; otherwise the cached data is reused and only the catalog reloads.
        if (!(AppUtils.isSuccessResult(serviceResourceLoader.cachedServices) && AppUtils.isSuccessResult(serviceResourceLoader.cachedNames))) {
            ServiceResourceLoader serviceResourceLoader2 = this.sourceRepository;
            ChannelsRefresher channelsRefresher = new ChannelsRefresher(this);
            serviceResourceLoader2.getClass();
            CompositeDisposable compositeDisposable = serviceResourceLoader2.cacheStore;
            Single reactiveStream = serviceResourceLoader2.loadResourceNames(currentService);
            ConsumerSingleObserver consumerPair = new ConsumerSingleObserver(new ServiceNamesConsumer(serviceResourceLoader2, channelsRefresher, currentService, 2), new ActionDispatcher(serviceResourceLoader2, channelsRefresher, 2));
            reactiveStream.subscribe(consumerPair);
            // The observer is added to cacheStore, so onCleared's dispose cancels it.
            compositeDisposable.add(consumerPair);
        }
        // sourcesResult temporarily holds whatever loadCatalog returns. The ChannelsSourceUpdater
        // callback replaces it with the delivered resource and then rebuilds the list.
        this.sourcesResult = this.subscriptions.loadCatalog(CatalogFiltersKt.createFavoritesFilter(Services.orAll(currentService)), new ChannelsSourceUpdater(this));
    }
}
