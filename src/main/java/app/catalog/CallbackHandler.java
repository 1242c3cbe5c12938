/*
 * Routes many RxJava callbacks through one class: the kind fixed at construction picks a branch in
 * accept, when the object is used as a Consumer, or in apply, when it is used as a Function. Each
 * branch casts owner and argument to the types it expects, so the caller must pair the kind with
 * matching objects, or the call fails with ClassCastException. Most accept branches write a result
 * or error into a view model's state holder. Several first check that the holder still contains
 * the Resource captured as argument, so a late reply never overwrites the state of a newer
 * request. The apply branches transform stream values: they post loaded catalog items, build a
 * deep-link Uri, or start a newspaper query for a list of ids. The same kind number means
 * different things in accept and apply.
 */
package app.catalog;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import analytics.FilterResultMapper;
import app.billing.BillingService;
import app.callbacks.SubscriptionManager;
import app.di.AppComponent3;
import app.fragments.OemOrderFragment;
import app.home.HomeFragment;
import app.library.NewspaperDetailsViewModel;
import app.links.Article;
import app.service.auth.DeviceAuthorizationController;
import app.ui.catalog.SubscriptionCatalogView;
import app.util.AppUtils;
import bus.RxBus;
import catalog.CatalogRepository;
import catalog2.FeaturedCache;
import catalog2.PublicationsFilterViewModel;
import catalog2.PublicationsSearchViewModel;
import catalog2.SearchViewModel;
import com.google.gson.JsonElement;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogController;
import com.evsanor.pressreader.android.core.catalog.CustomCatalogXmlLoader;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.oem.publications.thumbnail.view.OrderThumbnailView;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.FeaturedContent;
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration;
import com.evsanor.pressreader.android.publications.model.PubHubConfigurationKt;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.publications.model.Section;
import com.evsanor.pressreader.android.publications.model.Sort;
import com.evsanor.pressreader.android.publications.model.Type;
import com.evsanor.pressreader.android.v2.thumbnail.view.MyLibraryThumbnailView;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;
import com.evsanor.pressreader.android.view.CalendarView;
import events.LibraryEvents;
import host.ActivityHost;
import kotlin.jvm.internal.Intrinsics;
import app.core.Resource;
import screen.ScreenState;
import screen.ScreenViewModel;
import app.api.SearchApi.SearchTerm;
import app.thumbnail.ContentItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

// Callbacks
public final class CallbackHandler implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * Kinds 0 to 11 have their own accept branch and any other value reaches the default. In apply
     * only kinds 0 and 1 are dedicated, and every other kind takes the newspaper-query branch.
     */
    public final int kind;
    /**
     * The object the selected branch acts on, cast to the type that kind expects.
     */
    public final Object owner;
    /**
     * Value captured at construction, such as the Resource that was current when a request
     * started, or a completion callback to invoke.
     */
    public final Object argument;

    /**
     * The type of value depends on the kind: an error Throwable, a result, or an event.
     */
    @Override
    public void accept(Object value) {
        int kind = this.kind;
        TextView textView = null;
        // Only kind 4 assigns this. Kind 7 reads it while it is still null, as its fallback when
        // the live data holds no resource.
        Object textViewRef = null;
        switch (kind) {
            case 0:
                {
                    DeviceAuthorizationController controller = (DeviceAuthorizationController) owner;
                    String validationToken = (String) argument;
                    Throwable error = (Throwable) value;
                    // The error is not inspected. Any failure leads to a registerIfNoServices call
                    // with the controller's serviceUrl and the token captured at construction.
                    controller.registerIfNoServices(controller.serviceUrl, validationToken);
                    return;
                }
            case 1:
                {
                    SubscriptionManager manager = (SubscriptionManager) owner;
                    Resource currentResource = (Resource) argument;
                    Throwable error = (Throwable) value;
                    // The state is overwritten only if it still holds the resource captured before
                    // the request. If a newer request has replaced it, this stale error is
                    // dropped.
                    if (Intrinsics.areEqual(manager.articlesState.getValue(), currentResource)) {
                        io.reactivex.subjects.BehaviorSubject state = manager.articlesState;
                        state.onNext(AppUtils.toErrorResult(error, manager.context));
                    }
                    return;
                }
            case 2:
                {
                    BillingService service = (BillingService) owner;
                    kotlin.jvm.internal.Ref.ObjectRef disposable = (kotlin.jvm.internal.Ref.ObjectRef) argument;
                    Boolean stopped = (Boolean) value;
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("Payment");
                    logger.d("time to stop");
                    // The billing connection is closed first. Then the pending task stored in the
                    // ObjectRef is disposed, which is skipped when the ref has not been filled
                    // yet.
                    service.billingClient.endConnection();
                    io.reactivex.disposables.Disposable taskToCancel = (io.reactivex.disposables.Disposable) disposable.element;
                    if (taskToCancel != null) {
                        taskToCancel.dispose();
                    }
                    return;
                }
            case 3:
                {
                    AlertDialog dialog = (AlertDialog) owner;
                    ActivityHost host = (ActivityHost) argument;
                    Service service = (Service) value;
                    // The dialog is dismissed before the host finishes, so it is not left attached
                    // to a closing window.
                    dialog.dismiss();
                    ActivityHost.Companion companion = ActivityHost.Companion;
                    host.finish();
                    return;
                }
            case 4:
                {
                    OemOrderFragment fragment = (OemOrderFragment) owner;
                    NewspaperDetailsViewModel viewModel = (NewspaperDetailsViewModel) argument;
                    IssueDateInfo info = (IssueDateInfo) value;
                    OemOrderFragment.Companion companion = OemOrderFragment.Companion;
                    // Each view lookup calls getView again and checks for null, because the
                    // fragment's view may be gone by the time the date info arrives. A missing
                    // view skips only that step.
                    View calendarRoot = fragment.getView();
                    if (calendarRoot != null) {
                        CalendarView calendarView = (CalendarView) calendarRoot.findViewById(R.id.calendar_view);
                        if (calendarView != null) {
                            calendarView.refresh();
                        }
                    }
                    // A page loader is built for the fragment's current subscription and bound to
                    // the order thumbnail.
                    SubscriptionCatalogView catalogView = viewModel.createPageLoader(fragment.getSubscription());
                    View thumbnailRoot = fragment.getView();
                    if (thumbnailRoot != null) {
                        OrderThumbnailView thumbnailView = (OrderThumbnailView) thumbnailRoot.findViewById(R.id.thumbnailView);
                        if (thumbnailView != null) {
                            thumbnailView.bind(catalogView);
                        }
                    }
                    View dateRoot = fragment.getView();
                    if (dateRoot != null) {
                        textView = (TextView) dateRoot.findViewById(R.id.issue_date);
                        textViewRef = textView;
                    }
                    if (textViewRef != null) {
                        // Runs only when both the root view and the issue_date text view were
                        // found.
                        textView.setText(viewModel.formatIssueDate());
                    }
                    return;
                }
            case 5:
                {
                    HomeFragment fragment = (HomeFragment) owner;
                    Article article = (Article) argument;
                    Throwable error = (Throwable) value;
                    HomeFragment.Companion companion = HomeFragment.Companion;
                    // The article is refreshed from the captured instance, and then a short
                    // network-error toast is shown. The throwable itself is not used.
                    fragment.refreshArticle(article);
                    Toast.makeText(fragment.requireContext(), R.string.error_network_error, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 6:
                {
                    FeaturedCache model = (FeaturedCache) owner;
                    kotlin.jvm.functions.Function1 loadCompletion = null;
                    kotlin.jvm.functions.Function1 completion = (kotlin.jvm.functions.Function1) argument;
                    Throwable error = (Throwable) value;
                    Resource<List<FeaturedContent>> featured = model.featuredResource;
                    // A null message becomes an empty string. The new error resource is built from
                    // the previous featured resource, stored back on the cache, and passed to the
                    // completion in the same expression.
                    String message = error.getMessage();
                    completion.invoke(model.featuredResource = Resource.createErrorDefaults(featured, message == null ? "" : message, false,
                            null, false, 12, null));
                    return;
                }
            case 7:
                {
                    PublicationsFilterViewModel model = (PublicationsFilterViewModel) owner;
                    Resource.Loading loading = (Resource.Loading) argument;
                    Throwable error = (Throwable) value;
                    // Same stale-reply guard as kind 1, here against the loading resource captured
                    // when the filter request started.
                    if (Intrinsics.areEqual(model.resultLiveData.getValue(), loading)) {
                        MutableLiveData state = model.resultLiveData;
                        Resource resource = (Resource) state.getValue();
                        // The error carries an empty message. If the live data held null, the
                        // guard passes only when the captured loading value was also null, and the
                        // value stays null.
                        state.setValue(resource != null ? Resource.createErrorDefaults(resource, "", true, null, false, 12, null) : textViewRef);
                    }
                    return;
                }
            case 8:
                {
                    PublicationsFilterViewModel model = (PublicationsFilterViewModel) owner;
                    Resource loading = (Resource) argument;
                    PublicationsSearchResult result = (PublicationsSearchResult) value;
                    // The result is published only while the live data still shows this request's
                    // loading state.
                    if (Intrinsics.areEqual(model.resultLiveData.getValue(), loading)) {
                        MutableLiveData searchResults = model.resultLiveData;
                        searchResults.setValue(new Resource.Success<>(result, false));
                    }
                    return;
                }
            case 9:
                {
                    SearchViewModel model = (SearchViewModel) owner;
                    kotlin.jvm.functions.Function1 completion = (kotlin.jvm.functions.Function1) argument;
                    List response = (List) value;
                    // No guard here. Each response replaces catalogState with a success built from
                    // the previous state, and that new state is passed to the completion.
                    Resource<List<SearchTerm>> publicationResults = model.catalogState;
                    completion.invoke(model.catalogState = Resource.successDefaults(publicationResults, response, false, 2, null));
                    return;
                }
            case 10:
                {
                    SearchViewModel model = (SearchViewModel) owner;
                    Resource loading = (Resource) argument;
                    Throwable error = (Throwable) value;
                    // The failure text comes from the app's error_contacting_server string, not
                    // from the exception.
                    if (Intrinsics.areEqual(model.searchResultsLiveData.getValue(), loading)) {
                        MutableLiveData<Resource<ArticlesSearchResult>> articleResults = model.searchResultsLiveData;
                        String message = AppComponent3.getInstance().context
                                .getString(R.string.error_contacting_server);
                        articleResults.setValue(new Resource.Failure<>(message, true, null, 12));
                    }
                    return;
                }
            case 11:
                {
                    ScreenViewModel viewModel = (ScreenViewModel) owner;
                    String title = (String) argument;
                    String text = (String) value;
                    // Builds a copy of the current ScreenState that carries the emitted text and
                    // the captured title, and publishes it through the mutable flow.
                    ScreenState state = ScreenState.copy((ScreenState) viewModel.stateFlow.getValue(), null, null, false,
                            false, text, title, null, null, null, null,
                            false, false, false, false, false, null, null, false, false, false, null, null, null, null,
                            false, false, false, null, false, false, 1073741775);
                    viewModel.mutableStateFlow.setValue(state);
                    return;
                }
            default:
                {
                    // Any kind above 11 lands here. The library thumbnail is redrawn from the
                    // captured ContentItem, and the event's own content is not read.
                    ThumbnailView thumbnailView = (MyLibraryThumbnailView) owner;
                    ContentItem model = (ContentItem) argument;
                    LibraryEvents.Updated event = (LibraryEvents.Updated) value;
                    thumbnailView.update(model);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 0:
                {
                    CatalogController catalog = (CatalogController) owner;
                    List dbItems = (List) argument;
                    List loadedItems = (List) value;
                    // The freshly loaded items go out on the bus, but the stream continues with
                    // the database items captured at construction.
                    RxBus.instance.post(new CustomCatalogXmlLoader.ItemsLoadedEvent(catalog, loadedItems));
                    return dbItems;
                }
            case 1:
                {
                    Uri.Builder builder = (Uri.Builder) owner;
                    Matcher matcher = (Matcher) argument;
                    JsonElement jsonElement = (JsonElement) value;
                    // A JSON null leaves the builder unchanged apart from the final build.
                    if (!jsonElement.isJsonNull()) {
                        builder.path("open");
                        builder.appendQueryParameter("cid", jsonElement.getAsJsonObject().get("CID").getAsString());
                        // The date is added only when group 3 is non-empty and all digits. For
                        // example, "123" is appended, while "abc", an empty group or a null group
                        // is skipped.
                        if (!TextUtils.isEmpty(matcher.group(3)) && TextUtils.isDigitsOnly(matcher.group(3))) {
                            builder.appendQueryParameter("date", matcher.group(3));
                        }
                    }
                    return builder.build();
                }
            default:
                {
                    Service service = (Service) owner;
                    FeaturedCache cache = (FeaturedCache) argument;
                    List list = (List) value;
                    // An empty id list skips the query and emits an empty list at once.
                    if (!list.isEmpty()) {
                        NewspaperFilter.Mode scope = NewspaperFilter.Mode.All;
                        Iterator<Section> iterator = PubHubConfiguration.Companion.getPubHubConfiguration().getItems()
                                .iterator();
                        Object found;
                        Section section;
                        // first configured section whose type is a category
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            section = (Section) found;
                        } while (!kotlin.collections.CollectionsKt.listOf(Type.Categories).contains(section.getType()));
                        Section categorySection = (Section) found;
                        Sort sort;
                        NewspaperFilter.SortType sortType;
                        // Falls back to Rate sorting when there is no category section, when the
                        // section has no sort, or when the sort has no filter mapping.
                        if (categorySection == null || (sort = categorySection.getSort()) == null
                                || (sortType = PubHubConfigurationKt.toNewspaperFilterSortType(sort)) == null) {
                            sortType = NewspaperFilter.SortType.Rate;
                        }
                        // The filter is limited to this one service, uses the All mode with empty
                        // text, and carries the emitted list.
                        List services = Collections.singletonList(service);
                        NewspaperFilter filter = new NewspaperFilter(scope, "", sortType, null, null, false, false, list,
                                services, -167772168);
                        io.reactivex.Single single = ((CatalogRepository) cache.catalogRepository.getValue()).getNewspapers(filter);
                        FilterResultMapper mapper = new FilterResultMapper(filter, 9);
                        // The repository's Single is wrapped so that its result passes through
                        // FilterResultMapper for this filter.
                        return new io.reactivex.internal.operators.single.SingleMap<>(single, mapper);
                    }
                    return io.reactivex.Single.just(kotlin.collections.EmptyList.INSTANCE);
                }
        }
    }

    /**
     * The argument order is owner, argument, kind. The kind must match the types that owner and
     * argument hold.
     */
    public CallbackHandler(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
}
