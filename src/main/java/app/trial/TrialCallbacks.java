/*
 * Bundles many unrelated RxJava callbacks into one class. Each instance keeps two captured objects
 * and an integer, and accept (Consumer use) or apply (Function use) casts them to whatever that
 * integer's branch expects. The same number means different things in the two methods: type 0
 * given to flatMap builds the trial-offer zip, while type 0 used as a consumer posts a bundle
 * resource. A type paired with the wrong objects fails with a ClassCastException only when the
 * callback fires. The premium-trial flow enters through apply case 0, and PromoFragment restarts
 * PremiumTrialPresenter from accept case 7.
 */
package app.trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProfileMapper;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.oem.publications.view.DownloadedExpandedView;
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView;
import com.evsanor.pressreader.android.publications.model.FavoriteStatus;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

import app.links.Article;
import app.links.ItemView;
import auth.PianoAuth;
import io.reactivex.schedulers.Schedulers;
import builders.BuilderPresenter;
import bundles.BundlesViewModel;
import io.piano.android.id.models.PianoIdToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import catalog.CatalogRepository;

import kotlin.collections.EmptyList;

import app.core.BookPrefetcher;
import app.core.Holder;
import app.core.Resource;
import app.core.SubscriptionState;

import content.ContentBuilder;

import app.util.StringUtils;

import app.util.DateFormats;

import app.di.AppComponent3;
import dispatch.CallbackDispatcher;
import dispatch.ErrorCallback;

import display.ArticleDisplayOptions;

import io.reactivex.disposables.CompositeDisposable;

import events.ServiceChange;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.util.AppUtils;

import app.catalog.Country;
import app.catalog.Publication;

import app.fragments.MoreFragment;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.internal.operators.single.SingleMap;

import profiles.ResultWrapper;

import promo.PromoFragment;

import app.publications.PublicationViewModel;
import app.publications.PublicationsHubViewModel;

import io.reactivex.Single;

import remote.PublicationItem;

import catalog2.PublicationsSearchViewModel;

import services.ProfileService;
import app.api.SubscriptionApi;

import sharing.ShareHelper;
import sharing.ShareOptions;

import app.bundles.BundleViewModel;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.text.StringsKt;

import app.transport.DispatchFunction;

import kotlin.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util2.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import article.ArticleSection;

/**
 * Callback shared by several screens; {@code type} selects which body of
 * {@link #accept} or {@link #apply} runs.
 */
public final class TrialCallbacks implements Function, Consumer {
    /**
     * Branch selector. Any value not listed in a method's cases, including negatives, runs that
     * method's default branch.
     */
    public final int type;
    /**
     * Which field holds the owning screen and which holds the extra argument differs per branch;
     * case 7, for instance, keeps the path first and the fragment second.
     */
    public final Object first;
    public final Object second;

    /**
     * General constructor. The caller must pair the type with objects of the classes that branch
     * casts to, for the method (accept or apply) that will be invoked.
     */
    public TrialCallbacks(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        switch (this.type) {
            // The Kotlin null checks throw a NullPointerException for missing captures. The
            // resource is posted only while the view model still points at the service the request
            // was made for, so a late result for a previous service is dropped.
            case 0:
                BundleViewModel statusViewModel = (BundleViewModel) this.first;
                Service service = (Service) this.second;
                Resource resource = (Resource) value;
                Intrinsics.checkNotNullParameter(statusViewModel, "this$0");
                Intrinsics.checkNotNullParameter(service, "$service");
                if (Intrinsics.areEqual(statusViewModel.service, service)) {
                    statusViewModel.productLiveData.postValue(resource);
                }
                return;
            // The emitted subscription state is not read; any emission forces a rebuild of the
            // captured builder.
            case 1:
                BuilderPresenter builderPresenter = (BuilderPresenter) this.first;
                ContentBuilder builder = (ContentBuilder) this.second;
                SubscriptionState subscriptionState = (SubscriptionState) value;
                Intrinsics.checkNotNullParameter(builderPresenter, "this$0");
                Intrinsics.checkNotNullParameter(builder, "$builder");
                builderPresenter.rebuild(builder, true);
                return;
            case 2:
                BundlesViewModel bundlesViewModel = (BundlesViewModel) this.first;
                Resource pending = (Resource) this.second;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(bundlesViewModel, "this$0");
                // The error is reported only if the bundles subject still holds the pending
                // resource this load started with. If a newer value replaced it, the error is
                // discarded and the loading flag is left as it is.
                if (Intrinsics.areEqual(bundlesViewModel.bundles.getValue(), pending)) {
                    bundlesViewModel.loading = false;
                    BehaviorSubject<Resource<List<Bundle>>> bundles = bundlesViewModel.bundles;
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    bundles.onNext(AppUtils.toErrorResult(error, bundlesViewModel.context));
                }
                return;
            case 3:
                Activity activity = (Activity) this.first;
                ArticleSection articleSection = (ArticleSection) this.second;
                JsonElement shareContent = (JsonElement) value;
                // This branch has no null checks. Once ShareHelper.prepare succeeds, the received
                // share content and the activity go to a CallbackDispatcher of type 8.
                ShareHelper.prepare(activity, articleSection.source, null, null, articleSection, new ShareOptions()).subscribeSuccess(new CallbackDispatcher(shareContent, activity, 8));
                return;
            case 4:
                ArticlesViewModel articlesViewModel = (ArticlesViewModel) this.first;
                Service profileService = (Service) this.second;
                ResultWrapper resultWrapper = (ResultWrapper) value;
                Intrinsics.checkNotNullParameter(articlesViewModel, "this$0");
                Intrinsics.checkNotNullParameter(profileService, "$service");
                MutableLiveData profileIdState = articlesViewModel.profileIdState;
                String profileId = resultWrapper.profileId;
                Intrinsics.checkNotNullExpressionValue(profileId, "it.profileId");
                // The profile id is published as a success before the profile itself is fetched.
                profileIdState.setValue(new Resource.Success(profileId, false));
                // When the config disables profiles, publishing the id is the only effect.
                if (!AppComponent3.getInstance().getConfig().profiles.disabled) {
                    String currentProfileId = resultWrapper.profileId;
                    Intrinsics.checkNotNullExpressionValue(currentProfileId, "it.profileId");
                    CompositeDisposable compositeDisposable = articlesViewModel.disposables;
                    // The profile is fetched on io, mapped through ProfileMapper and delivered on
                    // the main thread. The observer joins the view model's disposables, so
                    // disposing them cancels the fetch.
                    Single profileStream = new SingleMap<>(ProfileService.getProfile(profileService, currentProfileId), ProfileMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackDispatcher(articlesViewModel, currentProfileId, 9), new ErrorCallback(articlesViewModel, 16));
                    profileStream.subscribe(observer);
                    compositeDisposable.add(observer);
                    return;
                }
                return;
            case 5:
                MoreFragment moreFragment = (MoreFragment) this.first;
                View view = (View) this.second;
                // The changed service itself is not read; the fragment refreshes from the captured
                // view.
                Service changedService = (Service) value;
                int moreFragmentInit = MoreFragment.STATIC_INIT;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                moreFragment.updateView(view);
                return;
            case 6:
                DownloadedExpandedView downloadedView = (DownloadedExpandedView) this.first;
                DownloadedView.Adapter adapter = (DownloadedView.Adapter) this.second;
                List list = (List) value;
                int downloadedViewInit = DownloadedExpandedView.STATIC_INIT;
                Intrinsics.checkNotNullParameter(downloadedView, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // An empty list shows the placeholder (0 is VISIBLE) and hides the recycler (8 is
                // GONE), leaving the adapter's old items untouched.
                if (list.isEmpty()) {
                    downloadedView.findViewById(R.id.downloads_placeholder).setVisibility(0);
                    ((RecyclerView) downloadedView.findViewById(R.id.downloads_recycler_view)).setVisibility(8);
                    return;
                }
                // A non-empty list replaces the items wholesale, refreshes the whole adapter and
                // swaps the two visibilities the other way.
                adapter.items = list;
                adapter.notifyDataSetChanged();
                downloadedView.findViewById(R.id.downloads_placeholder).setVisibility(8);
                ((RecyclerView) downloadedView.findViewById(R.id.downloads_recycler_view)).setVisibility(0);
                return;
            case 7:
                String path = (String) this.first;
                PromoFragment promoFragment = (PromoFragment) this.second;
                TrialEligibilityResponse eligibility = (TrialEligibilityResponse) value;
                PromoFragment.Companion companion = PromoFragment.Companion;
                Intrinsics.checkNotNullParameter(path, "$path");
                Intrinsics.checkNotNullParameter(promoFragment, "this$0");
                // Only a path equal to premiumtrial-try, ignoring case, restarts the trial. Every
                // other path returns without effect, and the eligibility value is not read.
                if (!StringsKt.equals("premiumtrial-details", path, true) && StringsKt.equals("premiumtrial-try", path, true)) {
                    // Any previous presenter is cleared first, so its bus subscriptions and
                    // pending request are disposed before a replacement subscribes.
                    PremiumTrialPresenter previousPresenter = promoFragment.trialPresenter;
                    if (previousPresenter != null) {
                        previousPresenter.clear();
                        promoFragment.trialPresenter = null;
                    }
                    FragmentActivity fragmentActivity = promoFragment.getActivity();
                    PremiumTrialPresenter trialPresenter = new PremiumTrialPresenter(fragmentActivity);
                    // If viewModel was never set, this throws the Kotlin uninitialized-property
                    // exception before start runs.
                    if (promoFragment.viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The new presenter is kept on the fragment so the next restart can clear it.
                    trialPresenter.start();
                    promoFragment.trialPresenter = trialPresenter;
                    return;
                }
                return;
            case 8:
                PublicationsSearchViewModel searchViewModel = (PublicationsSearchViewModel) this.first;
                Resource.Cached cached = (Resource.Cached) this.second;
                PublicationsSearchResult searchResult = (PublicationsSearchResult) value;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                // Results whose cached placeholder is no longer the live value are ignored.
                if (Intrinsics.areEqual(searchViewModel.resultLiveData.getValue(), cached)) {
                    List<Publication> newspapers = (List) searchResult.getNewspapers().getData();
                    boolean hasMore = false;
                    // A full page implies more may follow. With pageSize 20, 20 newspapers gives
                    // hasMore true, while 13 or a null list gives false.
                    if (newspapers != null && newspapers.size() == searchViewModel.pageSize) {
                        hasMore = true;
                    }
                    searchViewModel.resultLiveData.setValue(new Resource.Success(searchResult, hasMore));
                    return;
                }
                return;
            case 9:
                PublicationViewModel publicationViewModel = (PublicationViewModel) this.first;
                String cid = (String) this.second;
                ServiceChange serviceChange = (ServiceChange) value;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(cid, "$cid");
                // On any service change, the order, favorite status and subscription flag are
                // reloaded for the captured cid; the event content is not used.
                publicationViewModel.prepareOrder(cid);
                publicationViewModel.loadFavoriteStatus();
                publicationViewModel.updateSubscribed();
                return;
            case 10:
                PublicationViewModel favoriteViewModel = (PublicationViewModel) this.first;
                Publication newspaper = (Publication) this.second;
                Throwable favoriteError = (Throwable) value;
                Intrinsics.checkNotNullParameter(favoriteViewModel, "this$0");
                Intrinsics.checkNotNullParameter(newspaper, "$newspaper");
                MutableLiveData<FavoriteStatus> favoriteStatus = favoriteViewModel.favoriteStatus;
                // On failure the newspaper's current favorite flag is re-posted, with a null title
                // sent as empty, and then the server-error message is posted.
                boolean isFavorite = newspaper.isFavorite();
                String title = newspaper.title;
                if (title == null) {
                    title = "";
                }
                favoriteStatus.postValue(new FavoriteStatus(isFavorite, title, false));
                favoriteViewModel.errorMessage.postValue(favoriteViewModel.resourcesManager.getString(R.string.error_contacting_server));
                return;
            case 11:
                PublicationsHubViewModel hubViewModel = (PublicationsHubViewModel) this.first;
                String url = (String) this.second;
                Holder holder = (Holder) value;
                Intrinsics.checkNotNullParameter(hubViewModel, "this$0");
                Intrinsics.checkNotNullParameter(url, "$url");
                // Holder.value is cast to an Intent and sent with the url as a deep-link event.
                hubViewModel.sendEvent(new PublicationsHubViewModel.UiEvent.OpenDeepLink(url, (Intent) holder.value));
                return;
            default:
                // Applies a translated article. It keeps the old origin, rebuilds the image items
                // by matching translated images against the pending flow items, refreshes the
                // view, and caches the outcome per article id and language.
                ArticleDetailsView detailsView = (ArticleDetailsView) this.first;
                ArticleDisplayOptions.DisplayMode displayMode = (ArticleDisplayOptions.DisplayMode) this.second;
                Article translated = (Article) value;
                ColorDrawable colorDrawable = ArticleDetailsView.EMPTY_DRAWABLE;
                translated.origin = detailsView.article.origin;
                detailsView.article = translated;
                ArrayList<ItemView> arrayList = new ArrayList<>();
                Iterator<ItemView> blocks = ((ArrayList<ItemView>) (ArrayList) translated.getImages()).iterator();
                while (blocks.hasNext()) {
                    ItemView block = blocks.next();
                    // When a translated image has the cover image's id, the cover is replaced by a
                    // copy with the new size and reloaded at the view's max image width.
                    ItemView selected = detailsView.coverImage;
                    if (selected != null && block.id == selected.id) {
                        ItemView updatedSelection = new ItemView(selected);
                        updatedSelection.width = block.width;
                        updatedSelection.height = block.height;
                        detailsView.coverImage = updatedSelection;
                        detailsView.loadSelectedImage(detailsView.getImageMaxWidth());
                    }
                    // Each flow item whose key matches this image is copied with the image's size.
                    // One image can match several flow items, and the output follows the image
                    // order.
                    ArrayList translatedBlocks = detailsView.flowImageItems;
                    if (translatedBlocks != null) {
                        Iterator<ItemView> flowItems = ((ArrayList<ItemView>) translatedBlocks).iterator();
                        while (flowItems.hasNext()) {
                            ItemView flowItem = flowItems.next();
                            String flowKey = flowItem.getKey();
                            String blockKey = block.getKey();
                            SimpleDateFormat simpleDateFormat = DateFormats.DEFAULT_FORMAT;
                            // Keys match when both are empty or equal ignoring case.
                            if (((!TextUtils.isEmpty(flowKey) || !TextUtils.isEmpty(blockKey)) && (TextUtils.isEmpty(flowKey) || !flowKey.equalsIgnoreCase(blockKey))) ? false : true) {
                                ItemView matchedItem = new ItemView(flowItem);
                                matchedItem.width = block.width;
                                matchedItem.height = block.height;
                                arrayList.add(matchedItem);
                            }
                        }
                    }
                }
                // Fallback when no key matched. If flow items are absent or their count differs
                // from the images, the translated images are used as they are. Otherwise they pair
                // by index: a copy of each flow item gets copyFrom from the image at the same
                // position.
                if (arrayList.isEmpty()) {
                    ArrayList pendingBlocks = detailsView.flowImageItems;
                    if (pendingBlocks == null || ((ArrayList) detailsView.article.getImages()).size() != detailsView.flowImageItems.size()) {
                        arrayList.addAll(detailsView.article.getImages());
                    } else {
                        int size = ((ArrayList) detailsView.article.getImages()).size();
                        for (int index = 0; index < size; index++) {
                            ItemView originalItem = (ItemView) ((ArrayList) detailsView.article.getImages()).get(index);
                            ItemView translatedItem = (ItemView) detailsView.flowImageItems.get(index);
                            ItemView mergedItem = new ItemView(translatedItem);
                            mergedItem.copyFrom(originalItem);
                            arrayList.add(mergedItem);
                        }
                    }
                }
                Article article = detailsView.article;
                // The built list becomes the article's images and the view's image items.
                // flowImageItems is cleared so a later translation does not match against stale
                // items.
                article.images = arrayList;
                detailsView.imageItems = (ArrayList) article.getImages();
                detailsView.flowImageItems = null;
                // Header, body, image strip and translation bar are refreshed in this order, only
                // after the images are settled.
                detailsView.updateHeader();
                detailsView.updateBody();
                detailsView.articleImages.show(detailsView.imageItems, detailsView.coverImage, detailsView.issueDocument, detailsView.getImageMaxWidth());
                detailsView.updateTranslationBar();
                ItemView selectedItem = detailsView.coverImage;
                // The cover item is put at the front of the built list only after the image strip
                // was shown.
                if (selectedItem != null) {
                    arrayList.add(0, selectedItem);
                }
                Context context = detailsView.getContext();
                Object[] formatArgs = new Object[1];
                String language = displayMode.language;
                // The display mode's language code is shown in the default locale's language; for
                // example, code fr under an English default gives French.
                formatArgs[0] = new Locale(language).getDisplayLanguage(Locale.getDefault());
                String string = context.getString(R.string.translated_into, formatArgs);
                ((TextView) detailsView.findViewById(R.id.tv_translated_into)).setText(string);
                Boolean bool = Boolean.TRUE;
                Resource.Success success = new Resource.Success(bool, false);
                // The listener receives the same success object and the updated article.
                detailsView.listener.onTranslated(success, detailsView.article);
                HashMap cachedResults = detailsView.cachedResults;
                // Cached under the pair of article id and language code, so each language of an
                // article has its own entry.
                cachedResults.put(new Pair<>(detailsView.article.getId(), language), success);
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        // Function branches: 0 builds the trial data, 1 a flag image URL, 2 an external-auth
        // request, and any other type a search result.
        switch (this.type) {
            case 0:
                PremiumTrialPresenter presenter = (PremiumTrialPresenter) this.first;
                Service service = (Service) this.second;
                TrialEligibilityResponse eligibility = (TrialEligibilityResponse) value;
                // Zips the profile lookup, the eligibility already received, the promo offer for
                // its promo code and the active-subscription check. The single emits once all four
                // succeed, fails if any one fails, and combines them through
                // DispatchFunction.CREATE_RESULT.
                return Single.zip(presenter.purchaseManager.getProfileSparseArray(service, true, true), Single.just(eligibility), presenter.trialManager.getPromoOffer(service, eligibility.promoCode), SubscriptionApi.hasActiveSubscription(service), DispatchFunction.CREATE_RESULT);
            case 1:
                StringUtils stringUtils = (StringUtils) this.first;
                Country country = (Country) this.second;
                String baseUrl = (String) value;
                Intrinsics.checkNotNullParameter(stringUtils, "this$0");
                Intrinsics.checkNotNullParameter(country, "$country");
                Intrinsics.checkNotNullParameter(baseUrl, "it");
                // Flag size follows the screen density.
                int flagSize = FeatureFlags.density >= 3.0f ? 96 : FeatureFlags.density >= 2.0f ? 64 : (FeatureFlags.density > 1.0f || FeatureFlags.isTablet()) ? 48 : 32;
                String isoCode = country.isoCode;
                Intrinsics.checkNotNullExpressionValue(isoCode, "country.isoCode");
                // For example, density 2.5 picks 64, so isoCode ca yields baseUrl +
                // flags/countries/64/ca.png. Density 1.0 gives 48 on a tablet and 32 otherwise.
                return baseUrl + "flags/countries/" + flagSize + "/" + isoCode + ".png";
            case 2:
                Service authService = (Service) this.second;
                PianoIdToken pianoIdToken = (PianoIdToken) this.first;
                String key = (String) value;
                PianoAuth.Companion companion = PianoAuth.Companion;
                Intrinsics.checkNotNullParameter(key, "it");
                // A null token object sends a null token, which Gson stores as JSON null; user is
                // likewise stored as JSON null.
                String token = pianoIdToken != null ? pianoIdToken.accessToken : null;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("token", token);
                jsonObject.addProperty("source", "PIANOID");
                jsonObject.add("user", null);
                // The outer request wraps the received key and the data object under Key and Data.
                JsonObject request = new JsonObject();
                request.addProperty("Key", key);
                request.add("Data", jsonObject);
                // The body is posted to ExternalAuth/AuthorizeExtAuth on the captured service, and
                // the response is mapped by BookPrefetcher type 1 with the same key.
                RequestBuilder requestBuilder = new RequestBuilder(authService, "ExternalAuth/AuthorizeExtAuth");
                requestBuilder.body = request.toString();
                return new SingleMap<>(requestBuilder.execute(), new BookPrefetcher(key, 1));
            default:
                NewspaperFilter filter = (NewspaperFilter) this.first;
                PublicationsSearchViewModel searchViewModel = (PublicationsSearchViewModel) this.second;
                List publications = (List) value;
                Intrinsics.checkNotNullParameter(filter, "$filter");
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                Intrinsics.checkNotNullParameter(publications, "publications");
                ArrayList arrayList = new ArrayList();
                Iterator iterator = publications.iterator();
                while (iterator.hasNext()) {
                    // Each search hit is resolved by cid through the lazily obtained catalog
                    // repository. Hits not found are dropped, so the result can be shorter than
                    // the input.
                    Publication publication = ((CatalogRepository) searchViewModel.serviceLazy.getValue()).findPublication(null, ((PublicationItem) iterator.next()).cid);
                    if (publication != null) {
                        arrayList.add(publication);
                    }
                }
                EmptyList emptyList = EmptyList.INSTANCE;
                // Only the newspapers slot carries data, with hasMore false. The other three lists
                // are empty and the last two fields are null.
                return new PublicationsSearchResult(filter, new Resource.Success(arrayList, false), emptyList, emptyList, emptyList, null, null);
        }
    }

    /**
     * Constructor for the auth branch only. It fixes type 2 and stores the token first and the
     * service second, the fields apply case 2 reads them from.
     */
    public TrialCallbacks(Service service, PianoIdToken token) {
        this.type = 2;
        this.second = service;
        this.first = token;
    }
}
