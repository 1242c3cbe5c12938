/*
 * Packs many RxJava result and error handlers into one Consumer. An integer kind selects the
 * branch, target is the object the branch acts on, argument is a value captured when the consumer
 * was built, and the value passed to accept() is the emitted item or error. The branches update
 * view models, fragments, views, caches and analytics, and several use the emitted value only as a
 * trigger and ignore its content. Each branch casts its three inputs to the types it needs, so a
 * kind paired with the wrong objects fails with ClassCastException. No state is kept in this
 * object between calls.
 */
package app.account;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.appboy.models.cards.CaptionedImageCard;
import com.appboy.models.cards.Card;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.app_oem.analytics.kym.KymAnalyticsDataService;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.evsanor.pressreader.android.oem.publications.view.ToolbarActionsView;
import com.evsanor.pressreader.android.publications.model.FeaturedContentRecommendedResponse;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.view.CreatePageSetContextView;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.analytics.AnalyticsTracker;
import app.api.ServiceApi;
import reader.open.BookLicenseManager;
import catalog.book.LicensedBook;
import app.catalog.Publication;
import app.comments.ImageAttachment;
import app.core.NetworkUtils;
import app.core.OrderHelper;
import app.core.Resource;
import app.core.StatusEvent;
import app.di.App;
import app.events.UpdateEvent;
import app.fragments.MoreFragment;
import kotlin.collections.CollectionsKt;
import app.highlight.HighlightHelper;
import catalog2.BrazeRepository;
import catalog2.CategoriesCache;
import catalog2.FeaturedCache;
import app.issue.LibraryItem;
import json.JsonUtils;
import analytics.AnalyticsEventListener;
import analytics.KymAnalyticsConfig;
import app.links.Article;
import app.mylibrary.LibraryHomeFragment;
import app.fragments.MyLibraryFragment;
import app.order.PublicationViewModel;
import app.publications.PublicationsHubViewModel;
import app.publications.SearchResultState;
import app.publications.SearchViewModel;
import app.reports.ReportBuilder;
import share.ArticleShare;
import app.social.SocialProvider;
import analytics2.AnalyticsEvents;
import app.ui.Views;
import app.order.PublicationViewModel.CacheEntry;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;
    /**
     * A second captured value that some branches need in addition to the target, such as a view,
     * filter, callback or id.
     */
    public final Object argument;

    public DispatchConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws IOException {
        // Holds View.GONE (8) and is used only by case 7, which switches it to View.VISIBLE (0) in
        // edit mode.
        int i = 8;
        // Used only by case 14 as the selected publication when the parent query finds nothing.
        Publication publication = null;
        switch (this.kind) {
            case 0:
                AuthorizationViewModel deviceAuthorizationController = (AuthorizationViewModel) this.target;
                SocialProvider provider = (SocialProvider) this.argument;
                Service service = (Service) obj;
                Intrinsics.checkNotNullParameter(deviceAuthorizationController, "this$0");
                Intrinsics.checkNotNullParameter(provider, "$provider");
                // The emitted Service is not read; its arrival alone triggers the provider
                // selection.
                deviceAuthorizationController.handleAction(new AuthorizationAction.ProviderSelected(provider));
                return;
            case 1:
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.target;
                ReportBuilder builder = (ReportBuilder) this.argument;
                app.core.SubscriptionState statusEvent = (app.core.SubscriptionState) obj;
                Intrinsics.checkNotNullParameter(analyticsTracker, "this$0");
                Intrinsics.checkNotNullParameter(builder, "$builder");
                // The emitted subscription state is ignored; the captured report builder is
                // submitted with the flag true.
                analyticsTracker.submit(builder, true);
                return;
            case 2:
                final LibraryItem libraryItem = (LibraryItem) this.target;
                final AnalyticsEventListener analyticsEventListener = (AnalyticsEventListener) this.argument;
                KymAnalyticsConfig kymAnalyticsConfig = (KymAnalyticsConfig) obj;
                Intrinsics.checkNotNullParameter(analyticsEventListener, "this$0");
                // A read event is sent only when read tracking is enabled and a library item was
                // captured; the payload value is the current page as a string, so page 7 sends
                // "7".
                if (kymAnalyticsConfig.readTrackEnable && libraryItem != null) {
                    KymAnalyticsDataService kymAnalyticsDataService = analyticsEventListener.kymDataService;
                    int currentPage = libraryItem.currentPage;
                    Objects.requireNonNull(kymAnalyticsDataService);
                    KymAnalyticsDataService.Payload payload = kymAnalyticsDataService.createPayload("read", libraryItem);
                    payload.value = String.valueOf(currentPage);
                    kymAnalyticsDataService.send(payload);
                }
                return;
            case 3:
                Activity activity = (Activity) this.target;
                JsonObject jsonObject = (JsonObject) this.argument;
                String str = (String) obj;
                // The shared text is the comment's "text" member, a blank line and the emitted
                // string; for example, "Nice" and "link" give "Nice\n\nlink".
                ArticleShare.share(activity, null, null, JsonUtils.getString(jsonObject, "text") + "\n\n" + str);
                App.component().tracker.trackShare(AnalyticsEvents.SharedContent.Comment, str);
                return;
            case 4:
                BookLicenseManager bookLicenseManager = (BookLicenseManager) this.target;
                LicensedBook licensedBook = (LicensedBook) this.argument;
                License license = (License) obj;
                Intrinsics.checkNotNullParameter(bookLicenseManager, "this$0");
                Intrinsics.checkNotNullParameter(licensedBook, "$bookItem");
                bookLicenseManager.applyLicense(licensedBook, license, licensedBook.sample);
                return;
            case 5:
                MoreFragment moreFragment = (MoreFragment) this.target;
                Article article = (Article) this.argument;
                Throwable th = (Throwable) obj;
                MoreFragment.Companion companion = MoreFragment.Companion;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                Intrinsics.checkNotNullParameter(article, "$article");
                // Error handler: the Throwable is not inspected, the article is restored first,
                // and then a short toast (duration 0 is Toast.LENGTH_SHORT) reports a network
                // error.
                moreFragment.restoreArticle(article);
                Toast.makeText(moreFragment.requireContext(), R.string.error_network_error, 0).show();
                return;
            case 6:
                LibraryHomeFragment libraryHomeFragment = (LibraryHomeFragment) this.target;
                View view = (View) this.argument;
                Service service2 = (Service) obj;
                int columns = LibraryHomeFragment.columns;
                Intrinsics.checkNotNullParameter(libraryHomeFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // The emitted Service only triggers a rebind of the captured view.
                libraryHomeFragment.bindView(view);
                return;
            case 7:
                View toolbarActions = (ToolbarActionsView) this.target;
                View banner = (View) this.argument;
                Boolean bool = (Boolean) obj;
                int libraryColumns = MyLibraryFragment.columns;
                Intrinsics.checkNotNullParameter(toolbarActions, "$toolbarActions");
                Intrinsics.checkNotNullParameter(banner, "$banner");
                Intrinsics.checkNotNullExpressionValue(bool, "isEditMode");
                // In edit mode the banner is pushed down by the toolbar height and the toolbar
                // actions are shown; otherwise the margin is reset to 0 and the actions stay GONE.
                if (bool.booleanValue()) {
                    int dimensionPixelOffset = banner.getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
                    Views.setTopMargin(banner, dimensionPixelOffset);
                    i = 0;
                } else {
                    Views.setTopMargin(banner, 0);
                }
                toolbarActions.setVisibility(i);
                return;
            case 8:
                CategoriesCache brazeRepository = (CategoriesCache) this.target;
                Function1 completion = (Function1) this.argument;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(brazeRepository, "this$0");
                Intrinsics.checkNotNullParameter(completion, "$completion");
                // Error handler: the stored resource is replaced by a copy made with an empty
                // message, and the completion receives that copy, so callers see the updated
                // resource even though the Throwable itself is dropped.
                brazeRepository.catalogResource = Resource.copyWithMessage(brazeRepository.catalogResource, "", true, null, false, 12, null);
                completion.invoke(brazeRepository.catalogResource);
                return;
            case 9:
                final FeaturedCache featuredCache = (FeaturedCache) this.target;
                final Function0 loadCompletion = (Function0) this.argument;
                FeaturedContentRecommendedResponse featuredContentRecommendedResponse = (FeaturedContentRecommendedResponse) obj;
                Intrinsics.checkNotNullParameter(featuredCache, "this$0");
                Intrinsics.checkNotNullParameter(loadCompletion, "$loadCompletion");
                // The resource is updated with the response items before loadCompletion runs, so
                // the callback reads the new data.
                featuredCache.featuredResource = Resource.copyWithData(featuredCache.featuredResource, featuredContentRecommendedResponse.getItems(), false, 2, null);
                loadCompletion.invoke();
                return;
            case 10:
                final PublicationsHubViewModel publicationsHubViewModel = (PublicationsHubViewModel) this.target;
                String id = (String) this.argument;
                io.reactivex.disposables.Disposable updateEvent = (io.reactivex.disposables.Disposable) obj;
                Intrinsics.checkNotNullParameter(publicationsHubViewModel, "this$0");
                Intrinsics.checkNotNullParameter(id, "$id");
                BrazeRepository categoriesCache = publicationsHubViewModel.brazeRepository;
                Objects.requireNonNull(categoriesCache);
                Card card = null;
                // Searches the cards in order for the first one whose id equals the captured id,
                // and logs a click only if one is found. The emitted value is not used.
                Iterator<CaptionedImageCard> it = categoriesCache.cards.iterator();
                while (it.hasNext()) {
                    CaptionedImageCard next = it.next();
                    if (Intrinsics.areEqual(next.mId, id)) {
                        card = next;
                        break;
                    }
                }
                if (card != null) {
                    card.logClick();
                }
                return;
            case 11:
                final SearchViewModel searchViewModel = (SearchViewModel) this.target;
                MutableLiveData latestIssuesLiveData = (MutableLiveData) this.argument;
                Resource resource = (Resource) obj;
                Object searchState = null;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                Intrinsics.checkNotNullParameter(latestIssuesLiveData, "$latestIssuesLiveData");
                // A failure is replaced by a copy carrying the connection-error text, with the
                // failure's retryable flag kept.
                if (resource instanceof Resource.Failure) {
                    resource = Resource.copyWithMessage(resource, searchViewModel.strings.getString(R.string.error_connection), ((Resource.Failure) resource).retryable, null, false, 12, null);
                }
                Intrinsics.checkNotNullExpressionValue(resource, "resultRes");
                // A search state is built only when the resource has data and a filter is set;
                // otherwise the resource is posted with a null value. While loading, a Loader item
                // is appended, so 3 hub items give 4 entries.
                if ((List) resource.getData() != null) {
                    List items = CollectionsKt.plus(searchViewModel.toHubItems(resource), resource.loading ? CollectionsKt.listOf(new HubItemView.Loader()) : EmptyList.INSTANCE);
                    NewspaperFilter newspaperFilter = searchViewModel.filter;
                    if (newspaperFilter != null) {
                        EmptyList emptyList = EmptyList.INSTANCE;
                        searchState = new SearchResultState(newspaperFilter, items, emptyList, emptyList, emptyList, null, null, 480);
                    }
                }
                latestIssuesLiveData.setValue(resource.withValue(searchState));
                return;
            case 12:
                final AddCommentView addCommentView = (AddCommentView) this.target;
                Uri uri = (Uri) this.argument;
                JsonObject jsonObject2 = (JsonObject) obj;
                // The progress view is hidden whatever the upload returned; a null JSON result
                // adds no attachment.
                addCommentView.progressView.setVisibility(8);
                if (jsonObject2 != null) {
                    ImageAttachment imageAttachment = new ImageAttachment(jsonObject2, uri);
                    addCommentView.attachments.add(imageAttachment);
                    // An attachment was just added, so the size is at least 1 and this always
                    // makes the attachments view visible here.
                    addCommentView.attachmentsView.setVisibility(addCommentView.attachments.size() > 0 ? 0 : 8);
                    ImageView imageView = addCommentView.createThumbnail(imageAttachment, addCommentView.attachmentsView);
                    addCommentView.addThumbnail(imageView);
                    imageView.setImageURI(uri);
                    return;
                }
                return;
            case 13:
                Publication publication2 = (Publication) this.target;
                TextView textView = (TextView) this.argument;
                String str3 = (String) obj;
                HighlightHelper highlightHelper = HighlightHelper.INSTANCE;
                Intrinsics.checkNotNullParameter(publication2, "$newspaper");
                Intrinsics.checkNotNullParameter(textView, "$textView");
                // The newspaper title is highlighted against the emitted query; a null query
                // leaves the text view unchanged.
                if (str3 != null) {
                    HighlightHelper.INSTANCE.highlight(publication2.title, str3, textView);
                    return;
                }
                return;
            case 14:
                PublicationViewModel publicationViewModel = (PublicationViewModel) this.target;
                NewspaperFilter newspaperFilter2 = (NewspaperFilter) this.argument;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(newspaperFilter2, "$filter");
                Intrinsics.checkNotNullParameter(list, "items");
                Service service3 = publicationViewModel.pageState.service;
                // Falls back to the provider's current service when the page state has none.
                if (service3 == null) {
                    service3 = publicationViewModel.serviceProvider.currentService();
                }
                // blockingGet blocks the thread this consumer runs on until the thumbnail URL
                // arrives, and rethrows any error from it.
                Object thumbnailUrl = ServiceApi.getThumbnailUrl(service3).blockingGet();
                Intrinsics.checkNotNullExpressionValue(thumbnailUrl, "getThumbnailUrl(service).blockingGet()");
                publicationViewModel.thumbnailUrl = (String) thumbnailUrl;
                // The first queried item becomes the page's publication, or null when the list is
                // empty, in which case nothing else is updated.
                publicationViewModel.pageState.publication = list.isEmpty() ? null : (Publication) list.get(0);
                CacheEntry cacheEntry = publicationViewModel.pageState;
                Publication publication3 = cacheEntry.publication;
                if (publication3 != null) {
                    cacheEntry.selectedPublication = publication3;
                    // An issue date is chosen automatically only when none is set yet and the
                    // publication has a latest issue date.
                    if (cacheEntry.issueDateInfo.date == null && publication3.getLatestIssueDate() != null) {
                        publicationViewModel.selectIssueDate(new IssueDateInfo(publication3));
                    }
                    // For a supplement, the captured filter's CID is overwritten with the parent's
                    // CID and queried; the selected publication becomes the first match, or null
                    // when none is found.
                    if (publicationViewModel.pageState.publication.isSupplement()) {
                        newspaperFilter2.cid = publicationViewModel.pageState.publication.parent.cid;
                        List<Publication> list2 = publicationViewModel.publicationsStore.query(newspaperFilter2, null);
                        CacheEntry cacheEntry2 = publicationViewModel.pageState;
                        if (!list2.isEmpty()) {
                            publication = list2.get(0);
                        }
                        cacheEntry2.selectedPublication = publication;
                    }
                    CacheEntry cacheEntry3 = publicationViewModel.pageState;
                    // The order state is refreshed only after the publication, selection and issue
                    // date above are settled.
                    OrderHelper.updateOrderState(cacheEntry3.publication, cacheEntry3.service, cacheEntry3.options, cacheEntry3.issueDateInfo);
                    return;
                }
                return;
            default:
                CreatePageSetContextView createPageSetContextView = (CreatePageSetContextView) this.target;
                Set set = (Set) this.argument;
                JsonElement jsonElement = (JsonElement) obj;
                float density = CreatePageSetContextView.density;
                Objects.requireNonNull(createPageSetContextView);
                // Takes the emitted JSON's "issue" string as the issue id; a missing member makes
                // get() return null and throws NullPointerException.
                String asString = jsonElement.getAsJsonObject().get("issue").getAsString();
                createPageSetContextView.pageSetView.setSelectedPages(set);
                createPageSetContextView.pageSetView.setIssueId(asString);
                // The page set view is enabled only if the network is connected at this moment; it
                // is not updated later when connectivity changes.
                createPageSetContextView.pageSetView.setEnabled(NetworkUtils.isNetworkConnected());
                return;
        }
    }
}
