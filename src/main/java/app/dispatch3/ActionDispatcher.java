/*
 * Packs many small callbacks into one class. Each instance captures two objects, first and second,
 * plus an integer caseId. The interface method that gets called casts those objects and, where it
 * switches on caseId, runs the branch that caseId selects. The two accept methods, apply and
 * runAction dispatch this way, while the other callbacks ignore caseId and expect one fixed pair
 * of types. A caller must pair caseId with objects of exactly the types its branch casts to, or a
 * ClassCastException is thrown when the callback fires rather than when the instance is built. The
 * three fields are final, but the objects they point to are changed freely by the branches.
 */
package app.dispatch3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.LibraryController;
import app.api.CatalogQuery;
import app.api.ResultTask;
import app.articles.ActionDialog;
import app.articles.ArticleOptions;
import app.base.BaseViewModel;
import app.billing.BillingService;
import app.billing.ProductQueryTask;
import reader.open.BookLicenseManager;
import catalog.book.LicensedBook;
import app.callbacks.BundleLoadTask;
import app.callbacks.IssueLoadCallback;
import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import catalog2.CategoriesCache;
import catalog2.PublicationsSearchViewModel;
import catalog2.SearchViewModel;
import app.collections.CollectionsRepo;
import app.comments.UserSettings;
import config.DataSource;
import app.di.AppComponent3;
import app.dialogs.DialogListeners;
import app.dispatch4.RetryPolicy;
import app.downloads.IssueLoader;
import app.errors.ErrorHandler;
import bus.RxBus;
import app.fragments.MyLibraryFragment2;
import gallery.GalleryAdapter;
import app.gallery.ImageListAdapter;
import kotlin.collections.CollectionsKt;
import app.images.ImageUrls;
import app.books.InterestsCache;
import app.issue.IssueEvent;
import app.issue.LibraryItem;
import app.links.Article;
import app.links.ItemView;
import app.actions.ArticleActions;
import app.pages.Dialogs;
import app.pages.PageAdapter;
import app.pages.ThumbnailHolder;
import app.payment.PaymentEvent;
import payment.PaymentViewModel;
import app.publications.SearchViewModel2;
import app.publications.PublicationViewModel;
import app.publications.PublicationsHubViewModel;
import app.publications.ServiceViewModel;
import app.radio.RadioDetails;
import app.radio.RadioEvent;
import app.radio.model.RadioItem2;
import app.radio.RadioPlaybackState;
import app.radio.RadioProvider;
import app.radio.ReadingViewModel;
import app.reactions.Reactions;
import app.reactions.Selection;
import app.reader.ReaderState;
import app.reader.ReaderViewModel;
import app.search.SearchResultsView;
import app.search.Suggestion;
import app.services.ServiceRecord;
import app.settings.CleanupListener;
import app.settings.CleanupOptions;
import app.trial.GalleryDismissListener;
import app.ui.BottomSheetDialog;
import app.user.UserLoader;
import app.util.AppUtils;
import app.publications.model.ViewMode;

import com.appboy.AppboyUser;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogSource;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.downloading.DownloadService;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.reading.simple.ArticleGallery;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;
import com.evsanor.pressreader.android.search.SearchAutoComplete;
import com.evsanor.pressreader.android.view.CreatePageSetContextView;
import com.evsanor.pressreader.android.view.PagesView;
import com.evsanor.pressreader.android.view.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import m3.i_2;

import io.reactivex.functions.Function;

import app.dispatch5.j_2;

import app.core.NetworkUtils;
import app.core.Resource;
import app.core.StorageUtils;
import app.core.SubscriptionState;
import app.core.Holder;

import io.reactivex.internal.operators.observable.ObservableFromCallable;

import io.reactivex.internal.operators.single.SingleFromCallable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;

// Shared callback holder: caseId selects which captured pair (first, second) a callback works on.
public final class ActionDispatcher implements io.reactivex.functions.Consumer, s5.a_2.a_3, Dialogs.Listener, io.reactivex.functions.BiConsumer, LibraryItem.ProgressListener, i_2,
        ArticleImages.GalleryListener, PagesView.Listener, Function {
    /**
     * Branch selector whose meaning depends on which method runs. For example, 2 means the
     * loader-failure branch in accept(Object), the catalog branch in apply and the user-tracking
     * branch in accept(Object, Object). Values a method does not list fall to that method's
     * default branch.
     */
    public final int caseId;
    /**
     * Captured object whose runtime type is fixed only by the method and branch that read it. It
     * is cast without checks, so a mismatched type fails at the cast.
     */
    public final Object first;
    /**
     * Second captured object, typed per branch like first. Several branches allow it to be null,
     * for example the Runnable in accept case 15.
     */
    public final Object second;

    /**
     * Stores the arguments as given, with no validation, so any inconsistency between caseId and
     * the two objects surfaces only when a callback runs.
     */
    public ActionDispatcher(Object first, Object second, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Ignores caseId and treats first as the DownloadService and second as the LibraryItem being
     * reported. It refreshes the service's stored state for the item, drops preview-only items
     * from the library store, and then forwards the progress value to every bound client.
     */
    @Override
    public void onProgress(int progress) {
        DownloadService service = (DownloadService) first;
        LibraryItem item = (LibraryItem) second;
        // The reset always runs before the conditional store, so an item without a thumbnail still
        // clears whatever the context held before.
        service.androidContext.reset(service.getBaseContext());
        if (item.hasThumbnail()) {
            service.androidContext.store(service.getBaseContext(), item);
        }
        // For preview-only items the change event is posted before the item is removed from the
        // store, so subscribers react while the store still contains it.
        if (item.isPreviewOnly()) {
            RxBus.instance.post(new IssueEvent.Changed());
            AppComponent3.getInstance().libraryStore.remove(item);
        }
        // Holds the lock on the clients list for the whole pass, so sends and removals form a
        // single pass with respect to other code that locks the same list.
        synchronized (service.clients) {
            // Notify every bound client; clients that can no longer be reached are removed.
            int index = 0;
            // The index only advances after a successful send. Removing a failed client shifts the
            // next one into the same index, so it is not skipped. For example, with clients A, B
            // and C where B fails: A is sent at 0, B is removed at 1, C moves to 1 and is sent,
            // and the loop ends at size 2.
            while (index < service.clients.size()) {
                Messenger messenger = service.clients.get(index);
                try {
                    // Message.obtain(handler, what, arg1, arg2) fills what and the two int
                    // arguments. The handle is cast to int to fit arg1, and the target handler is
                    // null because the Messenger delivers the message.
                    messenger.send(Message.obtain(null, 5, (int) item.issueHandle, progress));
                    index++;
                } catch (RemoteException e) {
                    timber.log.Timber.e(e);
                    service.clients.remove(index);
                }
            }
            // Leaves the method while still inside the synchronized block. The lock is released on
            // exit either way.
            return;
        }
    }

    /**
     * Single-argument consumer used by many subscriptions. The meaning of value depends on the
     * branch, and some branches ignore it entirely.
     */
    @Override
    public void accept(Object value) {
        switch (caseId) {
            case 0:
                {
                    // Case 0 ignores value. It creates a logs folder under the app's storage
                    // directory and installs a rotating file handler on the logger.
                    Context context = (Context) first;
                    FileLogger logger = (FileLogger) second;
                    try {
                        File file = StorageUtils.getStorageDir(context);
                        File logsDir = new File(file, "logs");
                        // The mkdir result is ignored, so a folder that already exists is not an
                        // error. If creation fails, the FileHandler constructor throws, and that
                        // is caught below.
                        logsDir.mkdir();
                        // FileHandler replaces %g with the generation number. With a count of 3
                        // the files rotate as log0, log1 and log2, each capped at the given byte
                        // limit, and the true flag appends to existing files rather than
                        // truncating them.
                        String absolutePath = new File(logsDir, "log%g").getAbsolutePath();
                        (logger.fileHandler = new FileHandler(absolutePath, 5242880, 3, true)).setFormatter(new SimpleFormatter());
                    } catch (Throwable e) {
                        // Any failure is only logged. If the constructor threw, fileHandler keeps
                        // its previous value, because the assignment happens only after
                        // construction succeeds.
                        timber.log.Timber.e(e);
                    }
                    return;
                }
            case 1:
                {
                    // Case 1 receives a Throwable and pushes its user-facing state into the
                    // subject, so subscribers see an error state instead of a terminated stream.
                    io.reactivex.subjects.BehaviorSubject userSubject = (io.reactivex.subjects.BehaviorSubject) first;
                    ErrorHandler handler = (ErrorHandler) second;
                    Throwable error = (Throwable) value;
                    userSubject.onNext(AppUtils.toUserState(error, (Context) handler.context));
                    return;
                }
            case 2:
                {
                    // Case 2 serves two callers and tells them apart by the runtime type of first.
                    // Anything that is not a ServiceResourceLoader falls through to the UserLoader
                    // cast below.
                    if (first instanceof app.catalog.filter.ServiceResourceLoader) {
                        // The channels' load of the service's sources failed: they hold the
                        // failure, and the completion rebuilds the channel list from it.
                        app.catalog.filter.ServiceResourceLoader sources = (app.catalog.filter.ServiceResourceLoader) first;
                        // The Failure message goes through String.valueOf, so a Throwable without
                        // a message produces the text "null" rather than a null message.
                        Throwable failure = (Throwable) value;
                        ((Function1) second).invoke(sources.cachedServices = new Resource.Failure<>(String.valueOf(failure.getMessage()), true, null, 12));
                        return;
                    }
                    // In the UserLoader form, the error state is stored in lastState before the
                    // completion runs, so code reading lastState later sees the same state the
                    // completion was given.
                    UserLoader loader = (UserLoader) first;
                    Function1 completion = (Function1) second;
                    Throwable error = (Throwable) value;
                    completion.invoke(loader.lastState = AppUtils.toErrorState(error, loader.context));
                    return;
                }
            case 3:
                {
                    // Case 3 handles the subscription status after authorization. The preferred
                    // service is always recorded first, whatever the status. A null status counts
                    // as not subscribed.
                    PaymentViewModel viewModel = (PaymentViewModel) first;
                    Service preferredService = (Service) second;
                    SubscriptionState status = (SubscriptionState) value;
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("Payment");
                    logger.d("handleAuthorizationResult preferredService=" + preferredService + ", userSubscriptionStatus=" + status);
                    viewModel.setPreferredService(preferredService);
                    if (status != null && status.isSubscribed()) {
                        viewModel.loading.setValue(Boolean.FALSE);
                        // Subscribed users either continue straight into a purchase, when this is
                        // a purchase flow with autoPurchase set, or finish the flow with a result
                        // code of -1.
                        if (viewModel.isPurchaseFlow() && viewModel.autoPurchase) {
                            viewModel.purchase(null, null, true);
                        } else {
                            viewModel.sendEvent(new PaymentEvent.Finish(-1));
                        }
                    } else if (viewModel.getIssuesResponse().getCid() != null) {
                        io.reactivex.disposables.CompositeDisposable disposables = viewModel.disposables;
                        IssueLoader issueLoader = viewModel.issueLoader;
                        String issueCid = viewModel.getIssuesResponse().getCid();
                        Date issueDate = viewModel.getIssuesResponse().getIssueDate();
                        boolean free = viewModel.getIssuesResponse().free;
                        Service service = viewModel.getIssuesResponse().service;
                        // The load runs on the io scheduler and its result is delivered on the
                        // main thread, where the callback can touch UI-bound state.
                        Single single = issueLoader.load(issueCid, issueDate, free, service).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        IssueLoadCallback callback = new IssueLoadCallback(viewModel, 12);
                        io.reactivex.internal.observers.BiConsumerSingleObserver observer = new io.reactivex.internal.observers.BiConsumerSingleObserver<>(callback);
                        single.subscribe(observer);
                        // Adding the observer to the view model's composite ties the pending load
                        // to it, so disposing the composite cancels the load.
                        disposables.add(observer);
                    } else {
                        viewModel.close(true);
                    }
                    return;
                }
            case 4:
                {
                    // Case 4 ignores value. It turns the publications state into an error only if
                    // the state still equals the Loading value this request set, so a newer
                    // request's state is not overwritten by an older failure.
                    PublicationsSearchViewModel viewModel = (PublicationsSearchViewModel) first;
                    Resource.Loading loading = (Resource.Loading) second;
                    if (Intrinsics.areEqual(viewModel.publicationsState.getValue(), loading)) {
                        MutableLiveData state = viewModel.publicationsState;
                        Resource current = (Resource) state.getValue();
                        // The error copy keeps the current resource's data and uses an empty
                        // message.
                        state.setValue(current != null ? Resource.createErrorDefaults(current, "", true, null, false, 12, null) : null);
                    }
                    return;
                }
            case 5:
                {
                    // Case 5 uses the same guard as case 4 for article search. Here the Failure
                    // carries the localized server-error text from the application context instead
                    // of copying the current resource.
                    SearchViewModel viewModel = (SearchViewModel) first;
                    Resource.Loading loading = (Resource.Loading) second;
                    if (Intrinsics.areEqual(viewModel.articlesState.getValue(), loading)) {
                        MutableLiveData<Resource<ArticlesSearchResult>> state = viewModel.articlesState;
                        String string = AppComponent3.getInstance().context
                                .getString(R.string.error_contacting_server);
                        state.setValue(new Resource.Failure<>(string, true, null, 12));
                    }
                    return;
                }
            case 6:
                {
                    // Case 6 runs after an issue is deleted. The deleted cid is applied first, so
                    // updateState and refreshList both work from data without it.
                    PublicationViewModel viewModel = (PublicationViewModel) first;
                    String cid = (String) second;
                    viewModel.onIssueDeleted(cid);
                    viewModel.updateState();
                    viewModel.refreshList();
                    return;
                }
            case 7:
                {
                    // Case 7 merges a newly loaded page of books into every Books section of the
                    // hub and copies all other sections unchanged. It then publishes the whole
                    // list as a Success.
                    Iterable sections = (List) first;
                    PublicationsHubViewModel viewModel = (PublicationsHubViewModel) second;
                    BookPagedResult result = (BookPagedResult) value;
                    // Capacity hint: the collection's size when sections is a Collection,
                    // otherwise 10.
                    int sectionCount = CollectionsKt.collectionSizeOrDefault(sections, 10);
                    ArrayList list = new ArrayList<>(sectionCount);
                    for (HubItemView view : (Iterable<HubItemView>) sections) {
                        if (view instanceof HubItemView.Books) {
                            // Another page exists only when the result carries a continuation
                            // token. That token also becomes the section's next-page value below.
                            boolean hasMore = result.continuationToken != null;
                            Iterable items = view.getItems();
                            ArrayList existingBooks = new ArrayList<>();
                            // Only SingleBook entries are kept from the old items, which drops any
                            // previous Loader entry before a new one is decided.
                            for (Object item : items) {
                                if (item instanceof HubItem.SingleBook) {
                                    existingBooks.add(item);
                                }
                            }
                            Iterable books = result.getItems();
                            int bookCount = CollectionsKt.collectionSizeOrDefault(books, 10);
                            ArrayList newBooks = new ArrayList<>(bookCount);
                            for (Book book : (Iterable<Book>) books) {
                                newBooks.add(new HubItem.SingleBook(book));
                            }
                            // For example, old items [book a, book b, Loader] plus a result of
                            // [book c] give [a, b, c, Loader] when a token is present, and [a, b,
                            // c] when it is null.
                            List combined = CollectionsKt.plus(CollectionsKt.plus(existingBooks, newBooks),
                                    hasMore ? CollectionsKt.listOf(HubItem.Loader.INSTANCE) : EmptyList.INSTANCE);
                            NewspaperFilter filter = CatalogFiltersKt.createFilter(null, 3);
                            String nextPage = result.continuationToken;
                            boolean standout = ((HubItemView.Books) view).getStandout();
                            // Builds a new Books section rather than changing the old one. Only
                            // its standout flag is carried over, and the filter is freshly
                            // created.
                            view = new HubItemView.Books(combined, filter, nextPage, standout);
                        }
                        list.add(view);
                    }
                    viewModel.hubState.setValue(new Resource.Success<>(list, false));
                    return;
                }
            case 8:
                {
                    // Case 8 receives the loaded interests. It publishes them only when the state
                    // already holds a resource, and otherwise leaves it null.
                    SearchViewModel2 viewModel = (SearchViewModel2) first;
                    InterestsCache interestRepository = (InterestsCache) second;
                    List list = (List) value;
                    MutableLiveData state = viewModel.interestsState;
                    Object newValue = null;
                    if ((Resource) state.getValue() != null) {
                        // A page that reaches the limit is taken to mean more may follow. With a
                        // limit of 20, 20 items give hasMore true and 15 give false.
                        boolean hasMore = list.size() >= interestRepository.limit;
                        newValue = new Resource.Success<>(list, hasMore);
                    }
                    state.setValue(newValue);
                    return;
                }
            case 9:
                {
                    // Case 9 receives radio details. It stores the episode, publishes the Loaded
                    // state, reports a change of current item, and emits a subtitle built from the
                    // date and source.
                    ReadingViewModel viewModel = (ReadingViewModel) first;
                    RadioProvider provider = (RadioProvider) second;
                    RadioDetails details = (RadioDetails) value;
                    // Fails with NullPointerException before any state changes when the details
                    // carry no episode.
                    Objects.requireNonNull(details.episode);
                    viewModel.episode = details.episode;
                    viewModel.updateState(new RadioPlaybackState.Loaded(details));
                    // The item-changed event fires only when the provider's index differs from the
                    // one last seen and items are present. Recording the new index afterwards
                    // keeps the event from repeating for the same item.
                    if (viewModel.currentIndex != provider.getCurrentIndex() && provider.getItems() != null) {
                        RadioItem2 item = (RadioItem2) provider.getItems().get(provider.getCurrentIndex());
                        viewModel.sendEvent(new RadioEvent.ItemChanged(item));
                        viewModel.currentIndex = provider.getCurrentIndex();
                    }
                    String formattedDate;
                    if (details.episode.publishDate != null) {
                        // The date uses the localized date_format_1 pattern with the device's
                        // default locale. A missing publish date becomes an empty string below.
                        String pattern = viewModel.resourceLoader.context.getString(R.string.date_format_1);
                        Locale locale = Locale.getDefault();
                        formattedDate = new SimpleDateFormat(pattern, locale).format(details.episode.publishDate);
                    } else {
                        formattedDate = null;
                    }
                    String date = formattedDate == null ? "" : formattedDate;
                    Object hasItem;
                    // hasItem ends up as a Boolean, true when the current item exists, or as a
                    // Result.Failure when the lookup throws, for example on an index past the
                    // list's end.
                    try {
                        List<RadioItem2> list = provider.getItems();
                        hasItem = (list != null ? (RadioItem2) list.get(provider.getCurrentIndex()) : null) != null;
                    } catch (Throwable e) {
                        hasItem = ResultKt.createFailure(e);
                    }
                    Throwable failure = hasItem instanceof Result.Failure ? ((Result.Failure) hasItem).exception : null;
                    if (failure != null) {
                        timber.log.Timber.e(failure);
                    }
                    Boolean noItem = Boolean.FALSE;
                    String subtitle;
                    // A Failure is treated as no item, so it only produces the date-only subtitle
                    // after being logged above.
                    if ((Boolean) (hasItem instanceof Result.Failure ? noItem : hasItem)) {
                        // When an item exists, the date and a name are joined with a middle dot.
                        // The episode's sourceName is used, or the current item's name when the
                        // episode has none.
                        String sourceName = details.episode.sourceName;
                        subtitle = android.support.v4.media.b_2.e(new Object[]{date,
                                sourceName == null ? ((RadioItem2) provider.getItems().get(provider.getCurrentIndex())).name : sourceName}, 2, "%s \u00b7 %s",
                                "format(format, *args)");
                    } else {
                        // Without an item the subtitle holds only the date, which may be an empty
                        // string.
                        subtitle = android.support.v4.media.b_2.e(new Object[]{date}, 1, "%s", "format(format, *args)");
                    }
                    viewModel.sendEvent(new RadioEvent.SubtitleChanged(subtitle));
                    return;
                }
            case 10:
                {
                    // Case 10 handles a failed translation. It marks translation as off, caches
                    // that state for the article and option, and then alerts the user with the
                    // error's message.
                    ArticleDetailsView view = (ArticleDetailsView) first;
                    ArticleOptions.Option option = (ArticleOptions.Option) second;
                    Throwable error = (Throwable) value;
                    Boolean disabled = Boolean.FALSE;
                    Resource.Success success = new Resource.Success<>(disabled, false);
                    view.translationState.update(success, view.article);
                    HashMap map = view.stateCache;
                    String articleKey = view.article.getArticleKey();
                    String optionKey = option.key;
                    // The cache key pairs the article key with the option key, so the same option
                    // on another article keeps its own state.
                    map.put(new Pair<>(articleKey, optionKey), success);
                    view.getUserNotification()
                            .createAlert(view.getContext(),
                            view.getContext().getResources()
                            .getString(R.string.error_connection),
                            error.getMessage()).show();
                    return;
                }
            case 11:
                {
                    // Case 11 receives the upload response as JSON. It records the new attachment,
                    // shows the attachments row, and loads a thumbnail from the local image path.
                    AddCommentView view = (AddCommentView) first;
                    String imagePath = (String) second;
                    JsonElement element = (JsonElement) value;
                    view.handler.sendEmptyMessage(200005);
                    UserSettings attachment = new UserSettings(element.getAsJsonObject());
                    view.attachments.add(attachment);
                    // The attachment was just added, so the size is at least 1 here and the row
                    // becomes visible.
                    view.attachmentsView.setVisibility(view.attachments.size() <= 0 ? View.GONE : View.VISIBLE);
                    ImageView imageView = view.createThumbnail(attachment, view.attachmentsView);
                    view.addThumbnail(imageView);
                    // The thumbnail is attached to the layout before Glide starts loading, so it
                    // appears immediately and is filled in when the image arrives.
                    Glide.with(imageView.getContext()).load((String) ImageUrls.parse(imagePath).url).into(imageView);
                    return;
                }
            case 12:
                {
                    // Case 12 applies a reaction selection only to the article it names.
                    // Selections for other articles are ignored.
                    Reactions reactions = (Reactions) first;
                    Article article = (Article) second;
                    Selection selection = (Selection) value;
                    if (article.getId().equals(selection.articleId)) {
                        int[] counts = selection.counts;
                        // Reads the first three counts, so the selection must carry at least three
                        // entries or this throws.
                        article.setCounts(counts[0], counts[1], counts[2]);
                        reactions.refresh();
                    }
                    return;
                }
            case 13:
                // Case 13 hands the loaded suggestion, with the captured view and query text, to
                // the view's static handler.
                SearchAutoComplete.onSuggestionsLoaded((SearchAutoComplete) first, (CharSequence) second, (Suggestion) value);
                return;
            case 14:
                {
                    // Case 14 receives a Holder whose value may be null. A null value opens
                    // nothing.
                    SearchResultsView resultsView = (SearchResultsView) first;
                    Publication publication = (Publication) second;
                    Holder holder = (Holder) value;
                    Publication found = (Publication) holder.value;
                    if (found != null) {
                        // A positive result count opens article search for the captured text and
                        // cid. Otherwise the found issue is opened directly.
                        if (found.resultCount > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("search_text", publication.searchText);
                            intent.putExtra("issue_cid", publication.cid);
                            intent.putExtra("requestForResult", 511);
                            AppComponent3.getInstance().getNavigator().openSearch(ArticleActions.searchRouter(resultsView.getHost()), intent);
                        } else {
                            Locale locale = Locale.US;
                            // Locale.US keeps the eight-digit year-month-day string in ASCII
                            // digits whatever the device locale is.
                            String date = new SimpleDateFormat("yyyyMMdd", locale).format(found.issueDate);
                            AppComponent3.getInstance().getNavigator().openIssue(ArticleActions.issueRouter(resultsView.getHost()), found.cid, null, date, 511);
                        }
                    }
                    return;
                }
            case 15:
                {
                    // Case 15 records the expanded flag and refreshes state before running the
                    // optional callback. Unboxing value throws if it is null.
                    ReaderViewModel viewModel = (ReaderViewModel) first;
                    Runnable callback = (Runnable) second;
                    boolean booleanValue = (Boolean) value;
                    viewModel.expanded = booleanValue;
                    viewModel.updateState();
                    if (callback != null) {
                        callback.run();
                    }
                    return;
                }
            default:
                {
                    // The default branch publishes a copy of the current reader state that carries
                    // the given text and title, written through mutableState.
                    BaseViewModel viewModel = (ReaderViewModel) first;
                    String title = (String) second;
                    String text = (String) value;
                    ReaderState state = ReaderState.copyWith((ReaderState) viewModel.state.getValue(), null, null, false, false, text, title, null, null, null, null,
                            false, false, false, false, false, null, null, false, false, false, null, null, null, null,
                            false, false, false, null, false, false, 1073741775);
                    viewModel.mutableState.setValue(state);
                    return;
                }
        }
    }

    /**
     * Maps a value to a new reactive source, for use in a flatMap-style chain. Each branch returns
     * a Single or an Observable chosen by caseId.
     */
    @Override
    public Object apply(Object value) {
        switch (caseId) {
            case 0:
                {
                    // Case 0 wraps ProductQueryTask in SingleCreate, so the query runs on each
                    // subscription rather than when apply is called.
                    BillingService service = (BillingService) first;
                    List skuList = (List) second;
                    Map skuInfoList = (Map) value;
                    ProductQueryTask task = new ProductQueryTask(service, skuList, skuInfoList);
                    return new io.reactivex.internal.operators.single.SingleCreate<>(task);
                }
            case 1:
                {
                    // Case 1 runs after an error. With a book it tries a license renewal, and with
                    // no book it re-emits the same error.
                    LicensedBook book = (LicensedBook) first;
                    BookLicenseManager manager = (BookLicenseManager) second;
                    Throwable error = (Throwable) value;
                    return book != null ? manager.renewLicense(book) : Single.error(error);
                }
            case 2:
                {
                    // Case 2 is what the two-argument constructor sets up. An empty flag
                    // short-circuits to the captured empty response paired with an empty string.
                    List emptyCatalogResponse = (List) second;
                    CategoriesCache cache = (CategoriesCache) first;
                    Boolean isEmpty = (Boolean) value;
                    Single single;
                    if (isEmpty) {
                        single = Single.just(new Pair<>(emptyCatalogResponse, ""));
                    } else {
                        ResultTask empty = ResultTask.EMPTY;
                        // Otherwise the empty-result callable and the catalog fetch for the cached
                        // categories are zipped with RetryPolicy.DEFAULT as the combining
                        // function, and subscribed on the io scheduler.
                        single = Single.zip(new SingleFromCallable<>(empty), CatalogQuery.fetch(cache.getCategories()), RetryPolicy.DEFAULT).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                    return single;
                }
            default:
                {
                    // The default branch returns the given list unchanged when offline, and when
                    // online loads bundles on the io scheduler.
                    CollectionsRepo repo = (CollectionsRepo) first;
                    List collections = (List) second;
                    List list = (List) value;
                    Observable observable;
                    if (!NetworkUtils.isNetworkConnected()) {
                        observable = Observable.just(list);
                    } else {
                        BundleLoadTask task = new BundleLoadTask(repo, collections, list);
                        observable = new ObservableFromCallable<>(task).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                    return observable;
                }
        }
    }

    /**
     * Ignores caseId and the result argument. It fills the captured map from the product list and
     * then completes the captured emitter with that same map.
     */
    @Override
    public void c(m3.f_2 result, List list) {
        io.reactivex.SingleEmitter emitter = (io.reactivex.SingleEmitter) first;
        Map skuInfoList = (Map) second;
        // The list must be an ArrayList for this cast. Products sharing the same c value overwrite
        // each other, and the last one wins.
        for (m3.h_2 product : (ArrayList<m3.h_2>) list) {
            String productId = product.c;
            skuInfoList.put(productId, product);
        }
        ((io.reactivex.SingleEmitter) emitter).onSuccess(skuInfoList);
    }

    /**
     * Ignores caseId. A null image does nothing. Otherwise it opens a full-screen dialog whose
     * gallery starts at that image's position in the captured list.
     */
    @Override
    public void showGallery(ItemView image) {
        RecyclerView.ViewHolder holder = (ImageListAdapter.GalleryHolder) first;
        List images = (List) second;
        if (image != null) {
            Dialog dialog = new Dialog(holder.itemView.getContext(), android.R.style.Theme_Black_NoTitleBar);
            ArticleGallery gallery = new ArticleGallery(holder.itemView.getContext(), null);
            dialog.setContentView(gallery);
            // The dismiss listener is set before show, so closing the dialog always reaches the
            // gallery's cleanup.
            dialog.setOnDismissListener(new GalleryDismissListener(gallery, 1));
            gallery.setAdapter(new GalleryAdapter(gallery, images, null));
            gallery.setCurrentItem(images.indexOf(image));
            dialog.show();
        }
    }

    /**
     * Ignores caseId. It relabels the selection bar for the current count, enables page actions
     * only when something is selected, and shares the selection with every thumbnail.
     */
    @Override
    public void onPageSelectionChanged(Set selected) {
        CreatePageSetContextView view = (CreatePageSetContextView) first;
        List thumbnails = (List) second;
        view.updateSelection(selected);
        // An empty selection shows select_page, exactly one shows page_selected, and any larger
        // count is formatted into pages_selected. For example, 3 selected pages pass "3".
        if (selected.isEmpty()) {
            view.label.setText(R.string.select_page);
        } else if (selected.size() == 1) {
            view.label.setText(R.string.page_selected);
        } else {
            view.label.setText(AppComponent3.getInstance().context
                    .getString(R.string.pages_selected, String.valueOf(selected.size())));
        }
        PageAdapter adapter = view.pages;
        boolean enabled = !selected.isEmpty();
        for (Dialogs item : adapter.items) {
            // An item is enabled when the selection is non-empty and the item is either unlocked
            // or the network is up. A locked item stays disabled while offline even with pages
            // selected.
            item.enabled = enabled && (!item.locked || NetworkUtils.isNetworkConnected());
        }
        // Redraws the adapter once, after all enabled flags are set, rather than once per item.
        adapter.notifyDataSetChanged();
        for (Dialogs item : (List<Dialogs>) thumbnails) {
            ThumbnailHolder thumbnail = item.thumbnail;
            if (thumbnail != null) {
                // Each thumbnail receives the same Set reference, so all of them reflect one
                // shared selection.
                thumbnail.selection = selected;
            }
        }
    }

    /**
     * Two-argument consumer, called with a value and an error where one of them is normally null.
     */
    @Override
    public void accept(Object value, Object error) {
        switch (caseId) {
            case 2:
                {
                    // Case 2 passes the user info to tracking and ignores the error argument.
                    LibraryController controller = (LibraryController) first;
                    AppboyUser user = (AppboyUser) second;
                    UserInfo info = (UserInfo) value;
                    LibraryController.trackUser(controller, user, info);
                    return;
                }
            default:
                {
                    // The default branch reloads only when the record's catalog equals the
                    // captured source. A null record, as on the error path, leaves the loading
                    // flag untouched.
                    CatalogSource source = (CatalogSource) first;
                    ServiceViewModel viewModel = (ServiceViewModel) second;
                    ServiceRecord record = (ServiceRecord) value;
                    if (Intrinsics.areEqual(record != null ? record.catalog : null, source)) {
                        viewModel.loading.setValue(Boolean.FALSE);
                        viewModel.reload();
                    }
                    return;
                }
        }
    }

    /**
     * Runs a bottom-sheet action. No branch reads position, so only caseId decides what happens.
     */
    @Override
    public void runAction(int position) {
        switch (caseId) {
            case 1:
                {
                    // Case 1 closes the sheet, flips the full-screen highlight flag and saves the
                    // new value, then invalidates the current page so it redraws with the change.
                    NewspaperView view = (NewspaperView) first;
                    BottomSheetDialog sheet = (BottomSheetDialog) second;
                    view.closeSheet(sheet);
                    DataSource settings = view.highlightSettings;
                    boolean enabled = settings.fullScreenHighlight = !settings.fullScreenHighlight;
                    settings.preferences.edit().putBoolean("show_highlight_full_screen", enabled).apply();
                    View currentView = view.getCurrentView();
                    if (currentView != null) {
                        currentView.invalidate();
                    }
                    return;
                }
            case 5:
                {
                    // Case 5 dismisses the sheet and, only while the fragment is attached to an
                    // activity, shows a single-choice dialog for the cleanup period.
                    BottomSheetDialog sheet = (BottomSheetDialog) first;
                    Fragment fragment = (MyLibraryFragment2) second;
                    sheet.dismiss();
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity,
                                R.style.Theme_Pressreader_Dark_Dialog_Alert);
                        builder.setTitle(R.string.pref_cleanup);
                        CleanupOptions options = new CleanupOptions();
                        CharSequence[] labels = options.labels;
                        int currentPeriod = AppComponent3.getInstance().getStorageSettings().getCleanupPeriod();
                        int[] values = options.values;
                        int checkedIndex = 0;
                        int index = 1;
                        for (int period : values) {
                            if (period == currentPeriod) {
                                checkedIndex = index;
                                break;
                            }
                            index++;
                        }
                        // The choice listener receives the same options object whose labels and
                        // values built the list.
                        builder.setSingleChoiceItems(labels, checkedIndex, new CleanupListener(options, 5));
                        builder.setNegativeButton(R.string.btn_cancel, DialogListeners.CANCEL);
                        builder.show();
                        return;
                    }
                    return;
                }
            case 6:
                {
                    // Case 6 closes any open sheet, switches the toolbar to grid mode and applies
                    // the filter, and then tells the listener about the new mode, if one is set.
                    PublicationsListToolbar toolbar = (PublicationsListToolbar) first;
                    NewspaperFilter filter = (NewspaperFilter) second;
                    BottomSheetDialog sheet = toolbar.sheet;
                    if (sheet != null) {
                        sheet.dismiss();
                    }
                    ViewMode mode = toolbar.viewMode = ViewMode.Grid;
                    toolbar.applyFilter(filter);
                    PublicationsListToolbar.DetailsListener detailsListener = toolbar.getDetailsListener();
                    if (detailsListener != null) {
                        detailsListener.onViewModeChanged(mode);
                    }
                    return;
                }
            default:
                {
                    // The default branch dismisses the dialog before opening the article, with the
                    // dialog's origin passed along.
                    ActionDialog dialog = (ActionDialog) first;
                    Article article = (Article) second;
                    dialog.dismiss();
                    dialog.dispatcher.open(article, dialog.origin);
                    return;
                }
        }
    }

    /**
     * Builds the catalog mapper. caseId is fixed at 2, which is the CategoriesCache branch of
     * apply.
     */
    public ActionDispatcher(List emptyCatalogResponse, CategoriesCache cache) {
        caseId = 2;
        second = emptyCatalogResponse;
        first = cache;
    }

    /**
     * Ignores caseId and passes the captured events to the uploader's c.i. It always returns null.
     */
    @Override
    public Object b() {
        j_2 uploader = (j_2) first;
        Iterable events = (Iterable) second;
        uploader.c.i(events);
        return null;
    }
}
