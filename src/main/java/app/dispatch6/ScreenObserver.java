/*
 * Observes LiveData values for nine kinds of screen, plus a fallback kind that filters publication
 * search results, in a single Observer type. The kind chosen at construction decides which branch
 * of onChanged runs. That branch casts the stored target and the emitted value to the types it
 * expects, then updates views, an adapter, a loader's subject or a view model's LiveData. The two
 * final fields are the only state, and neither is changed after construction. The fallback branch
 * keeps only the search hits whose cid matches an item in the user's library.
 */
package app.dispatch6;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.MastheadInfo;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.publications.view.SearchSuggestionsView;
import com.evsanor.pressreader.android.view.LoadingStatusView;
import com.evsanor.pressreader.android.view.WebViewerLayout;

import app.publications.hub.SearchFragment;
import hub.HubLoadingFragment;
import hub.PublicationHeaderFragment;

import app.catalog.SearchItem;
import app.catalog.Publication;

import catalog2.SearchViewModel;

import app.di.AppComponent3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.publications.ui.SearchSuggestionsSetup;
import widgets.TextBinding;

import io.reactivex.Single;

import app.util.AppUtils;

import app.core.Resource;

import app.publications.PublicationViewModel;
import app.publications.SearchViewModel2;

import items.PublicationsHubItem;

import app.home.HomeFragment;
import app.home.feed.HomeFeedAdapter;

import app.payment.BundlesPaymentOptionsFragment;

import app.issue.LibraryItem;

import items.ListItem;

import app.hub.SearchArticlesLoader;

import search.SearchStateController;
import app.search.state.SearchState;

import base.BindingHolder;
import databinding.MySubscriptionsBinding;
import app.ui.binding.SearchBinding;

import app.api.AndroidContext;

import app.callbacks2.CompositeCallback;
import app.callbacks2.DispatchingClickListener;
import app.callbacks2.ReaderActivity;

import pages.PageMode;

import reader.open.IssueOpenController;
import reader.open.NewspaperOpenHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import io.reactivex.internal.observers.BiConsumerSingleObserver;

/**
 * One class serves many LiveData sources by dispatching on kind. The caller must pair each kind
 * with a target of the matching runtime type.
 */
public final class ScreenObserver implements Observer {

    // Selects which screen's update this observer handles.
    public final int kind;
    /**
     * The object the selected branch acts on. If its runtime type does not match the kind, the
     * first onChanged call throws ClassCastException.
     */
    public final Object target;

    /**
     * Both values are stored unchecked, so a wrong kind and target pairing only fails once a value
     * arrives.
     */
    public ScreenObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns early, so exactly one runs per emission. Any kind outside 0 to 8
     * reaches the final publications filter. The value is cast without checks to the type that
     * branch expects.
     */
    @Override
    public final void onChanged(Object value) {
        int k = kind;
        if (k == 0) {
            // The target is cast to MySubscriptionsFragment but held as a BindingHolder so that
            // getBinding can be called; the binding is then cast to MySubscriptionsBinding.
            final BindingHolder fragment = (MySubscriptionsFragment) target;
            Boolean isVisible = (Boolean) value;
            // The Kotlin intrinsic throws if the target is null, naming the parameter "this$0".
            Intrinsics.checkNotNullParameter(
                    fragment,
                    "this$0");
            // A null emission leaves both the sign-in block and its button listener untouched.
            if (isVisible != null) {
                // The value is the view model's subscriptionFlag, true for a signed-in service: the
                // sign-in block is a guest's.
                boolean visible = !isVisible;
                View signInView = ((MySubscriptionsBinding) fragment.getBinding()).signInBlock;
                Intrinsics.checkNotNullExpressionValue(signInView, "binding.signInBlock");
                // Worked example: true hides the block (GONE), and false shows it (VISIBLE).
                signInView.setVisibility(visible ? View.VISIBLE : View.GONE);
                ((MySubscriptionsBinding) fragment.getBinding()).signInActionView.getButton().setOnClickListener(new DispatchingClickListener(fragment, 2));
            }
            return;
        }
        if (k == 1) {
            final HomeFragment fragment = (HomeFragment) target;
            Resource<PublicationsHubItem> state = (Resource<PublicationsHubItem>) value;
            HomeFragment.Companion companion = HomeFragment.Companion;
            Intrinsics.checkNotNullParameter(
                    fragment,
                    "this$0");
            // The refresh indicator is stopped before the null check, so even a null emission ends
            // a pull-to-refresh.
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (state == null) {
                return;
            }
            // With no status view, the status update is skipped, but the adapter is still updated
            // below.
            LoadingStatusView loadingStatusView = fragment.loadingStatusView;
            if (loadingStatusView != null) {
            boolean isEmpty;
            PublicationsHubItem data = state.getData();
            List<HubItem.Newspaper> list = data != null ? data.newspapers : null;
            // A missing newspaper list counts as not empty, so the empty state needs a list that
            // is present and empty.
            boolean areSourcesEmpty = list != null ? list.isEmpty() : false;
            if (areSourcesEmpty) {
                PublicationsHubItem hubItem = (PublicationsHubItem)data;
                // Worked example: zero newspapers and zero articles but one top-news entry gives
                // isEmpty false.
                isEmpty = hubItem.articles.isEmpty() && hubItem.topNews.isEmpty();
            } else {
                isEmpty = false;
            }
            // The empty view is used only for a cached resource with no content. Every other state
            // goes through showLoadingStatus.
            if (state instanceof Resource.Cached && isEmpty) {
                int emptyState = LoadingStatusView.STATE_EMPTY;
                loadingStatusView.showEmpty(null);
            } else {
                AndroidContext.showLoadingStatus((Resource) state, loadingStatusView, null);
            }
            }
            HomeFeedAdapter adapter = fragment.adapter;
            if (adapter == null) {
                return;
            }
            // Null data is replaced by DEFAULT, so the adapter always receives a hub item.
            PublicationsHubItem hubItem = state.getData();
            if (hubItem == null) {
                PublicationsHubItem.Constants constants = PublicationsHubItem.Companion;
                hubItem = PublicationsHubItem.DEFAULT;
            }
            // The equals check skips the redraw when the new hub item matches the adapter's
            // current state.
            if (!Intrinsics.areEqual(hubItem, adapter.publicationsState)) {
                // When a top-news slot exists, only that slot is redrawn. Otherwise the rows are
                // rebuilt and the whole list is notified.
                if (adapter.hasTopNews) {
                    adapter.publicationsState.update(hubItem);
                    adapter.notifyItemChanged(adapter.topSlotIndex);
                } else {
                    adapter.publicationsState.update(hubItem);
                    // Items are cleared before addHubItems so that the hub rows are not added
                    // twice.
                    adapter.items.clear();
                    adapter.addHubItems();
                    // The feed's rows stay below the hub's titles.
                    adapter.restoreRows();
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        if (k == 2) {
            final SearchStateController controller = (SearchStateController) target;
            SearchState searchState = (SearchState) value;
            SearchStateController.Companion companion = SearchStateController.companion;
            Intrinsics.checkNotNullParameter(
                    controller,
                    "this$0");
            // A null state is ignored, and any other state is handed to the controller to draw.
            if (searchState != null) {
                controller.render(searchState);
            }
            return;
        }
        if (k == 3) {
            final BundlesPaymentOptionsFragment fragment = (BundlesPaymentOptionsFragment) target;
            Boolean isSignedInProxy = (Boolean) value;
            BundlesPaymentOptionsFragment.Companion companion = BundlesPaymentOptionsFragment.companion;
            Intrinsics.checkNotNullParameter(
                    fragment,
                    "this$0");
            View signInView = fragment.signInView;
            if (signInView != null) {
                // Worked example: true makes the view INVISIBLE, which keeps its layout space.
                // Null or false makes it VISIBLE.
                signInView.setVisibility(isSignedInProxy != null && Intrinsics.areEqual(isSignedInProxy, true) ? View.INVISIBLE : View.VISIBLE);
            }
            return;
        }
        if (k == 4) {
            final SearchResultsArticlesAdapter adapter = (SearchResultsArticlesAdapter) target;
            Boolean isNew = (Boolean) value;
            Intrinsics.checkNotNullParameter(
                    adapter,
                    "this$0");
            // Comparing with true means that both null and false do nothing.
            if (Intrinsics.areEqual(isNew, true)) {
                SearchViewModel2 viewModel = adapter.viewModelRef.get();
                MutableLiveData<Boolean> data;
                // When the referenced view model is absent, the load-more state is not reset, but
                // the list is still cleared.
                if (viewModel != null) {
                    data = viewModel.loadMoreState;
                } else {
                    data = null;
                }
                if (data != null) {
                    // The load-more state is reset to null before the rows are dropped.
                    data.setValue(null);
                }
                // The size is read before the clear because notifyItemRangeRemoved needs the
                // removed count; for example, 12 rows give a removal of positions 0 to 11.
                int errorCount = adapter.mData.size();
                adapter.mData.clear();
                adapter.notifyItemRangeRemoved(0, errorCount);
                // The header count is zeroed to match the now empty data list.
                adapter.headerCount = 0;
            }
            return;
        }
        if (k == 5) {
            final SearchArticlesLoader loader = (SearchArticlesLoader) target;
            Resource<ArticlesSearchResult> item = (Resource<ArticlesSearchResult>) value;
            Intrinsics.checkNotNullParameter(
                    loader,
                    "this$0");
            // Only Success values are acted on; any other resource state is ignored here.
            if (item instanceof Resource.Success) {
                Resource.Success<ArticlesSearchResult> success = (Resource.Success<ArticlesSearchResult>) item;
                List<ListItem> mutableList;
                List<ListItem> listItems = ((ArticlesSearchResult) success.data).getItems();
                
                if (listItems == null) {
                    // A null item list is treated as empty. In that case only a start offset of 0
                    // passes the subList call.
                    listItems = new ArrayList();
                }
                // Only the items from the start offset onward are new; for example, 30 items with
                // offset 20 yield 10. An offset beyond the size throws IndexOutOfBoundsException.
                // The result is a view over listItems, not a copy.
                mutableList = listItems.subList(((ArticlesSearchResult) success.data).getStartOffset(), listItems.size());
                if (mutableList.isEmpty()) {
                    // An empty page marks the loader complete, and the subject receives neither an
                    // item nor completion.
                    loader.complete = true;
                } else {
                    PublishSubject<List<ListItem>> pendingResult = loader.resultSubject;
                    if (pendingResult != null) {
                        // The page is emitted and the subject is then completed. The field is read
                        // again before completing, with its own null check.
                        pendingResult.onNext(mutableList);
                    }
                    PublishSubject<List<ListItem>> pendingResult2 = loader.resultSubject;
                    if (pendingResult2 != null) {
                        // After onComplete, a PublishSubject ignores further onNext calls on that
                        // same subject.
                        pendingResult2.onComplete();
                    }
                }
            }
            return;
        }
        if (k == 6) {
            final PublicationHeaderFragment fragment = (PublicationHeaderFragment) target;
            Publication data = (Publication) value;
            PublicationHeaderFragment.Companion companion = PublicationHeaderFragment.Companion;
            Intrinsics.checkNotNullParameter(
                    fragment,
                    "this$0");
            // This throws if the emitted publication is null.
            Intrinsics.checkNotNullExpressionValue(data, "newspaper");
            // A viewModel that was never set throws UninitializedPropertyAccessException, so the
            // throw null after it is never reached.
            PublicationViewModel vm = fragment.viewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            String str = vm.title;
            // The title comes first from the view model, then from an asynchronously loaded
            // masthead image, and last from the publication's own title.
            if (str != null) {
                TextView titleView = fragment.titleView;
                if (titleView != null) {
                    TextBinding.bindText(titleView, "", str);
                }
            } else if (data.masthead != null) {
                // The masthead is requested at the pixel height of this dimension resource.
                int size = fragment.getResources().getDimensionPixelOffset(R.dimen.publication_details_masthead_height);
                CompositeDisposable disposables = fragment.getSubscription();
                // The image result is delivered on the main thread to a CompositeCallback built
                // with this fragment and publication.
                Single flatMap = MastheadInfo.Factory.create(data.masthead.whiteImageId, size).observeOn(AndroidSchedulers.mainThread());
                CompositeCallback disposingObserver = new CompositeCallback(fragment, data, 6);
                BiConsumerSingleObserver subscribe = new BiConsumerSingleObserver<>(disposingObserver);
                flatMap.subscribe(subscribe);
                // Adding the observer to the fragment's CompositeDisposable lets it be disposed
                // together with the fragment's other subscriptions.
                disposables.add(subscribe);
            } else {
                TextView titleView2 = fragment.titleView;
                if (titleView2 != null) {
                    TextBinding.bindText(titleView2, "", data.title);
                }
            }
            WebViewerLayout webViewerLayout = fragment.webViewer;
            if (webViewerLayout != null) {
                // The web viewer is loaded on every non-null emission, whichever path set the
                // title.
                webViewerLayout.loadPageContent(PageMode.ORDER, data, 0);
            }
            PublicationViewModel vm2 = fragment.viewModel;
            if (vm2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            PublicationViewModel.PublicationDetails details = vm2.details;
            boolean available = false;
            // Missing details count as unavailable, so no issue is opened.
            if (details != null && details.available) {
                available = true;
            }
            if (available) {
                NewspaperInfo info = new NewspaperInfo();
                info.cid = data.cid;
                info.lastIssueDate = vm2.lastIssueDate;
                // The current service's name is used when one is set; otherwise the name falls
                // back to the publication's service name.
                Service service = vm2.currentService.getValue();
                if (service != null) {
                    info.serviceName = service.getName();
                } else {
                    info.serviceName = data.getServiceName();
                }
                info.period = data.getPeriod();
                ReaderActivity baseActivity = fragment.getActivityAsBase();
                IssueOpenController.OpenOptions options = new IssueOpenController.OpenOptions(info);
                // Each emission with available details starts another open request, with the issue
                // opened in the library.
                options.openInLibrary = true;
                NewspaperOpenHelper.loadAndOpen(baseActivity, options, null);
            }
            return;
        }
        if (k == 7) {
            final Fragment fragment = (HubLoadingFragment) target;
            Boolean isLoading = (Boolean) value;
            HubLoadingFragment.Companion companion = HubLoadingFragment.companion;
            Intrinsics.checkNotNullParameter(
                    fragment,
                    "this$0");
            // getView is null before the view is created or after it is destroyed, and the update
            // is then skipped.
            View view = fragment.getView();
            LoadingStatusView loadingStatusView = null;
            if (view != null) {
                loadingStatusView = (LoadingStatusView) view.findViewById(R.id.hub_loading_status_view);
            }
            if (loadingStatusView != null) {
                // A null isLoading throws here, before the Boolean is unboxed for the visibility
                // choice.
                Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
                loadingStatusView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
            return;
        }
        if (k == 8) {
            final SearchFragment fragment = (SearchFragment) target;
            Resource<List<SearchItem>> resource = (Resource<List<SearchItem>>) value;
            int i2 = SearchFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(
                    fragment,
                    "this$0");
            View view2 = fragment.getView();
            SearchViewModel2 viewModel2 = fragment.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The emitted resource itself is not read. The view model's current merged items are
            // shown instead.
            Resource<List<SearchItem>> mergedItems = viewModel2.mergedItems.getValue();
            // Without a view or a merged value, nothing is updated.
            if (view2 == null || mergedItems == null) {
                return;
            }
            LoadingStatusView loadingStatusView2 = (LoadingStatusView) view2.findViewById(R.id.search_loading_status_view);
            AndroidContext.showLoadingStatus((Resource) mergedItems, loadingStatusView2, null);
            List<SearchItem> data2 = mergedItems.getData();
            if (data2 != null) {
                SearchSuggestionsView searchSuggestionsView = ((SearchBinding) fragment.getBinding()).searchSuggestions;
                // This throws immediately if the binding has no suggestions view.
                Objects.requireNonNull(searchSuggestionsView);
                // Setup is deferred until the suggestions view has been laid out.
                AppUtils.runWhenLaidOut(searchSuggestionsView, new SearchSuggestionsSetup(searchSuggestionsView, data2));
            }
            return;
        }
        final SearchViewModel viewModel3 = (SearchViewModel) target;
        Resource<PublicationsSearchResult> resource3 = (Resource<PublicationsSearchResult>) value;
        Intrinsics.checkNotNullParameter(
                viewModel3,
                "this$0");
        // The resource is passed through unchanged unless both the outer resource and its
        // newspapers resource are Success.
        if (!(resource3 instanceof Resource.Success) || !(((PublicationsSearchResult) ((Resource.Success)resource3).data).getNewspapers() instanceof Resource.Success)) {
            viewModel3.publicationsLiveData.setValue(resource3);
            return;
        }
        // The library is read afresh on every emission, so the filter reflects the library at the
        // moment of the call.
        List<LibraryItem> library = AppComponent3.getInstance().getMyLibrary().getItems();
        
        Resource.Success<PublicationsSearchResult> success = (Resource.Success<PublicationsSearchResult>) resource3;
        List<Publication> data3 = (List)((PublicationsSearchResult) success.data).getNewspapers().getData();
        List availablePublications;
        if (data3 != null) {
            availablePublications = new ArrayList<>();
            for (Object obj : data3) {
                Publication publication = (Publication)obj;
                // The library list is cast to ArrayList, so its runtime type must be ArrayList or
                // this throws ClassCastException.
                ArrayList<LibraryItem> arrayList = (ArrayList<LibraryItem>) library;
                boolean bool;
                // An empty library keeps no publications.
                if (arrayList.isEmpty()) {
                    bool = false;
                } else {
                    // The scan is linear per publication, so cost grows as publications times
                    // library items; for example, 50 hits against 200 items take up to 10,000
                    // comparisons.
                    Iterator<LibraryItem> iterator = arrayList.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            bool = false;
                            break;
                        } else if (Intrinsics.areEqual(iterator.next().getCid(), publication.cid)) {
                            bool = true;
                            break;
                        } else {
                            continue;
                        }
                    }
                }
                if (bool) {
                    availablePublications.add(obj);
                }
            }
        } else {
            // Null newspaper data becomes an empty list rather than null.
            availablePublications = EmptyList.INSTANCE;
        }
        // Only the newspapers are replaced by the filtered list. The filter, countries,
        // categories, languages, regions and custom categories are carried over from the original
        // result.
        PublicationsSearchResult value1 = new PublicationsSearchResult(((PublicationsSearchResult) success.data).getFilter(),
                new Resource.Success<List<Publication>>(availablePublications, false), ((PublicationsSearchResult) success.data).getCountries(),
                ((PublicationsSearchResult) success.data).getCategories(), ((PublicationsSearchResult) success.data).getLanguages(),
                ((PublicationsSearchResult) success.data).getRegions(), ((PublicationsSearchResult) success.data).getCustomCategories());
        viewModel3.publicationsLiveData.setValue(new Resource.Success<PublicationsSearchResult>(value1, false));
    }
}
