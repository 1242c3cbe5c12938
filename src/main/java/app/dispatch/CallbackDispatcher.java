/*
 * A single callback class serves many unrelated call sites. Each instance fixes a target and an
 * argument at construction, and the integer type picks which branch accept(Object) and
 * onClick(int) run. The Observable subscribe renders one page bitmap in up to three stages: the
 * disk cache first, then a cached preview, then a full render from the document. The other
 * branches push results into view models, views, analytics or payment state, or start follow-up
 * requests. Every method casts target and argument to fixed types, so a caller must pair each type
 * value with objects of the types its branch expects, or a ClassCastException follows.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;
import com.evsanor.pressreader.android.app_oem.analytics.kym.KymAnalyticsDataService;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.Profile;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProfileManager;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;
import com.evsanor.pressreader.android.publications.model.FavoriteStatus;
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;
import com.evsanor.pressreader.android.view.CalendarView;
import com.evsanor.pressreader.android.view.PagesView;

import ep.odyssey.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.links.Article;
import app.links.Issue;
import ai.CalendarPanel;
import bd.AutoDeliverySubscription;
import bi.CalendarModel;
import br.ResponseState;
import app.auth.ExternalAuthDialog;
import app.activation.DqFailure;
import app.activation.DqResponse;
import app.activation.DqSuccess;
import ed.AutoDeliveryOrder;
import ed.AutoDeliveryViewModel;
import ej.ActionDialog;
import ej.ArticleActionsController;
import app.catalog.Publication;
import app.payment.RequestController;
import app.reader.ReaderViewModel;
import app.reader.ReaderState;
import app.issue.LibraryItem;
import catalog2.CatalogRepository2;
import catalog2.LatestIssuesRepository;
import catalog2.PublicationsFilterViewModel;
import analytics.AnalyticsEventListener;
import analytics.KymAnalyticsConfig;
import app.di.AppComponent3;
import config.AppConfig;
import jj.CommentsThreadConsumer;
import kd.CatalogRepository;
import app.api.CommentsApi;
import app.api.ServiceUrls;
import app.library.NewspaperDetailsViewModel;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.Pair;
import lc.BaseViewModel;
import app.util.AppUtils;
import app.publications.LatestIssuesCallback;
import app.publications.PublicationViewModel;
import app.publications.SearchViewModel2;
import ll.JsonHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.coroutines.jvm.internal.Boxing;
import io.reactivex.disposables.CompositeDisposable;
import n5.LogEventDropped;
import app.util.Resources;
import nc.PerformanceView;
import ng.CollectionsViewModel;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import app.core.AsyncResult;
import app.core.ErrorResult;
import app.core.PageImageUrlBuilder;
import app.core.Resource;
import app.core.Result;
import app.core.Success;
import app.core.Holder;
import pd.ArticleEvent;
import pd.PurchaseCompletedEvent;
import timber.log.Timber;
import app.dispatch5.Uploader;
import qj.CollectionList;
import comments.Comment;
import qj.Performance;
import app.core.ServiceConfig;
import bus.RxBus;
import ql.XmlNode;
import com.bumptech.glide.request.RequestOptions;
import analytics2.AnalyticsEvents;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import s5.SynchronizationGuard;
import app.fragments.MyLibraryFragment;
import app.fragments.SwitchSettingsFragment;
import payment.ActionRequests;
import tl.ThumbnailItem;
import ul.PopupDialog;
import vd.ImageTransformation;
import payment2.AcknowledgeListener;
import payment2.PaymentState;
import payment2.PaymentViewModel;
import wl.Dialogs;
import kotlin.jvm.functions.Function1;
import app.service.auth.DeviceAuthorizationController;
import app.service.auth.LogErrorConsumer;
import io.reactivex.internal.operators.single.SingleCreate;
import app.util2.FeatureFlags;
import ye.ShareHelper;
import yl.PagesPresenter;
import zl.PagesContract;

/**
 * Besides accept(Object) and onClick(int), no method reads type; each always casts target and
 * argument to one fixed pair of classes.
 */
public final class CallbackDispatcher
        implements Consumer, SynchronizationGuard.CriticalSection, SingleOnSubscribe, ObservableOnSubscribe,
        AsyncResult.ResultCallback, Dialogs.OnClickListener, BiConsumer {
    /**
     * The receiver of the callback: a view, fragment, view model, repository or data object,
     * depending on type and on which interface method is called.
     */
    public final Object target;
    /**
     * A value captured when the callback was created and passed along with the emitted value; some
     * branches never read the emitted value and use only this.
     */
    public final Object argument;
    /**
     * Selects the branch in accept(Object) and onClick(int). The same number means different
     * things in the two methods: 4 is a profile store in accept and a rating sort in onClick.
     */
    public final int type;

    /**
     * Emits bitmaps for a page only while the renderer's current page is the requested one;
     * otherwise it returns without emitting or completing. A valid disk-cache hit ends the stream
     * at once. Otherwise a preview may be emitted first, followed by the full render.
     */
    @Override
    public void subscribe(ObservableEmitter sink) {
        BaseRenderView.PageRenderer renderer = (BaseRenderView.PageRenderer) this.target;
        BaseRenderView.PageRequest page = (BaseRenderView.PageRequest) this.argument;

        if (renderer.state.currentPage == page.pageIndex) {
            // The cache path is built from the page index and the scale in percent. For example,
            // page 3 at scale 1.5 gives 150.0, so the file is "page-150" in directory "3". A scale
            // of 1.234 rounds to "page-123". Locale.US keeps the digits ASCII on every device
            // locale.
            File root = BaseRenderView.getCacheDir(renderer.this$0);
            File dir = new File(root, String.valueOf(page.pageIndex));
            float scale = page.scale * 100.0F;
            File f = new File(dir, String.format(Locale.US, "page-%.0f", scale));
            // a previously rendered page is served from the disk cache
            if (f.exists() && f.length() > 0L) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses two bytes per pixel instead of four, so a cached page needs
                    // half the memory of the ARGB_8888 bitmap made for a fresh render.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                    // decodeFile returns null for an unreadable file, and the code then falls
                    // through to the render path as if the cache had missed.
                    if (bmp != null) {
                        // The request can be cancelled or replaced while the file decodes; the
                        // decoded bitmap then has no receiver and is recycled here.
                        if (!renderer.isRequestActive(page, sink)) {
                            bmp.recycle();

                            return;
                        }

                        Bitmap previewBmp = renderer.prepareBitmap(sink, page, bmp);
                        sink.onNext(previewBmp);
                        sink.onComplete();

                        return;
                    }
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }

            if (renderer.isRequestActive(page, sink)) {
                // The preview gives the subscriber a fast first image before the slow full render
                // below.
                Bitmap bigPreviewBmp = renderer.getCachedPreview(page.pageIndex);
                // The request is checked again after the preview lookup. If it went stale, the
                // preview is recycled and nothing more is emitted or completed.
                if (!renderer.isRequestActive(page, sink)) {
                    if (bigPreviewBmp != null) {
                        bigPreviewBmp.recycle();
                    }

                } else {
                    if (bigPreviewBmp != null) {
                        // A fresh PageRequest copied from the same fields is handed to
                        // prepareBitmap. The source preview is recycled right after onNext,
                        // whatever prepareBitmap returned.
                        Bitmap previewBmp = renderer.prepareBitmap(sink,
                                new BaseRenderView.PageRequest(page.pageIndex, page.region, page.scale), bigPreviewBmp);
                        sink.onNext(previewBmp);
                        bigPreviewBmp.recycle();
                    }

                    if (renderer.isRequestActive(page, sink)) {
                        // A null document ends the method without onComplete, so the subscriber
                        // sees any preview but no completion.
                        PdfDocument doc = renderer.this$0.documents.getDocument(page.pageIndex, true);
                        if (doc != null) {
                            BaseRenderView.PageRequest pageWithScale =
                                    new BaseRenderView.PageRequest(page.pageIndex, page.region, page.scale);
                            // The bitmap size is the page size times the scale. A 600×800 page at
                            // scale 1.5 gives 900×1200 pixels, about 4.3 MB in ARGB_8888.
                            int pageWidth = (int) (doc.getWidth(pageWithScale.pageIndex) * pageWithScale.scale);
                            int pageHeight = (int) (doc.getHeight(pageWithScale.pageIndex) * pageWithScale.scale);

                            Bitmap loadedBmp;
                            try {
                                // A zero or negative size makes no bitmap; the stream then only
                                // completes, if it is still live.
                                if (pageWidth > 0 && pageHeight > 0) {
                                    loadedBmp = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                                } else {
                                    loadedBmp = null;
                                }

                                // Checking for disposal before renderPage avoids rendering into a
                                // bitmap nobody will receive.
                                if (sink.isDisposed() || loadedBmp == null) {
                                    if (loadedBmp != null) {
                                        loadedBmp.recycle();
                                    }
                                } else if (renderer.renderPage(sink, pageWithScale, loadedBmp, f)) {
                                    if (renderer.isRequestActive(pageWithScale, sink)) {
                                        Bitmap scaledBmp = renderer.prepareBitmap(sink, pageWithScale, loadedBmp);

                                        sink.onNext(scaledBmp);
                                    } else {
                                        loadedBmp.recycle();
                                    }
                                }
                            } catch (Throwable e) {
                                Timber.e(e);
                            }

                            // Completion follows every outcome of the render attempt: a bitmap
                            // emitted, a zero-size page, a false renderPage or an error.
                            if (!sink.isDisposed()) {
                                sink.onComplete();
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void accept(Object t) throws IOException {
        switch (type) {
            case 0: {
                AccountDetailsFragment fragment = (AccountDetailsFragment) target;
                String url = (String) argument;
                String accessToken = (String) t;

                // appendQueryParameter encodes the token. A url ".../login" with token "abc"
                // becomes ".../login?accessToken=abc", and the dialog is shown with that URL.
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.appendQueryParameter("accessToken", accessToken);
                FragmentActivity activity = fragment.getActivity();
                String authUrl = builder.build().toString();
                AuthDialogListener listener = new AuthDialogListener(fragment);
                new ExternalAuthDialog(activity, authUrl, listener).show();
                break;
            }
            case 1: {
                AccountDetailsFragment fragment = (AccountDetailsFragment) target;
                SettingsCheckBoxView checkBox = (SettingsCheckBoxView) argument;
                Throwable throwable = (Throwable) t;

                // Used as an error handler: the flag is inverted and the checkbox is set to match,
                // so the visible state follows settingEnabled after a failure.
                fragment.settingEnabled = !fragment.settingEnabled;
                checkBox.getCheckBox().setChecked(fragment.settingEnabled);
                Timber.e(throwable);
                Context context = fragment.rootView.getContext();
                Toast.makeText(context, AppComponent3.getInstance().context.getString(R.string.error_network_error), Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                AnalyticsEventListener listener = (AnalyticsEventListener) target;
                LibraryItem _item = (LibraryItem) argument;
                KymAnalyticsConfig kymAnalyticsConfig = (KymAnalyticsConfig) t;
                // A "download" event is sent only when the fetched analytics config enables
                // download tracking; otherwise the item is dropped.
                if (kymAnalyticsConfig.downloadTrackEnable) {
                    KymAnalyticsDataService dataService = listener.kymDataService;
                    dataService.send(dataService.createPayload("download", _item));
                }
                break;
            }
            case 3: {
                PerformanceView view = (PerformanceView) target;
                Performance performance = (Performance) argument;
                ServiceConfig repo = (ServiceConfig) t;

                // A relative image path gets the configured base URL in front, and the field is
                // overwritten, so later reads see the full URL. For example, "img/1.png" with
                // baseUrl "B/" becomes "B/img/1.png". Paths starting with "https" also pass the
                // check unchanged.
                if (!performance.imageUrl.startsWith("http")) {
                    performance.imageUrl = repo.baseUrl + performance.imageUrl;
                }
                Glide.with(AppComponent3.getInstance().context)
                        .load(performance.imageUrl)
                        .apply(RequestOptions.bitmapTransform(new ImageTransformation()))
                        .into(view.imageView);
                break;
            }
            case 4: {
                ProfileManager.ProfileMap manager = (ProfileManager.ProfileMap) target;
                String profileKey = (String) argument;
                Profile event = (Profile) t;
                // Stores the emitted profile under the captured key, replacing whatever the map
                // held for that key.
                manager.put(profileKey, event);
                break;
            }
            case 5: {
                DeviceAuthorizationController repository = (DeviceAuthorizationController) target;
                Service service = (Service) argument;
                // The emitted value is ignored; the emission only triggers an authorization
                // request for the captured service's user and name.
                repository.requestAuthorization(service.userName, service.getName());
                break;
            }
            case 6: {
                Service service = (Service) target;
                AutoDeliveryViewModel repository = (AutoDeliveryViewModel) argument;
                List list = (List) t;

                // Only subscriptions whose serviceName equals the captured service's name are
                // kept. Objects.equals makes a null name match only a null serviceName. An empty
                // input publishes an empty Success.
                ArrayList<AutoDeliverySubscription> result = new ArrayList<>();
                for (AutoDeliverySubscription subscription : (List<AutoDeliverySubscription>) list) {
                    if (Objects.equals(service.getName(), subscription.serviceName)) {
                        result.add(subscription);
                    }
                }

                // The filtered copy is sorted by AutoDeliveryOrder before publishing; the emitted
                // list itself is left untouched.
                Collections.sort(result, AutoDeliveryOrder.INSTANCE);
                repository.subscriptions.setValue(new Resource.Success<>(result, false));
                break;
            }
            case 7: {
                JsonObject jo = (JsonObject) target;
                Issue issue = (Issue) argument;
                ServiceConfig repository = (ServiceConfig) t;

                // Each id is looked up under either key spelling. A missing id leaves the matching
                // URL on the issue unchanged. For example, baseUrl "B/" and id "123" give
                // "B/123?encoding=png".
                String imageId = JsonHelper.optString(jo, null, "ColorImageId", "colorImageId");
                String previewWhiteImageUrl = JsonHelper.optString(jo, null, "WhiteImageId", "whiteImageId");
                if (imageId != null) {
                    issue.colorImageUrl = repository.baseUrl + imageId + "?encoding=png";
                }

                if (previewWhiteImageUrl != null) {
                    issue.whiteImageUrl = repository.baseUrl + previewWhiteImageUrl + "?encoding=png";
                }
                break;
            }
            case 8: {
                JsonElement jo = (JsonElement) target;
                Activity activity = (Activity) argument;
                String link = (String) t;

                // The JSON must hold an "issue" string; get returns null for a missing key, and
                // the getAsString call on it then throws.
                String reference = jo.getAsJsonObject().get("issue").getAsString();
                Publication patchedPublication = AppComponent3.getInstance().getNewspapers().find(null, Issue.parseCid(reference));
                // An issue whose publication is not found in the catalog is shared with an empty
                // title rather than skipped.
                String title = patchedPublication != null ? patchedPublication.title : "";
                ShareHelper.shareIssue(activity, null, new Issue(reference, title), link);
                // Only issue shares are tracked here, and with an empty extra value.
                AppComponent3.getInstance().analyticsTracker.trackShare(AnalyticsEvents.SharedContent.Issue, "");
                break;
            }
            case 9: {
                CollectionsViewModel viewModel = (CollectionsViewModel) target;
                String profileId = (String) argument;
                CollectionList collectionItems = (CollectionList) t;

                // the currently opened collection is left out of the list
                int size = collectionItems.size();
                // Only the first match is removed. The loop breaks right after removal, so the
                // shifted indices and the now stale size are never used. With no current
                // collection, the first item with a null id is removed instead.
                for (int i = 0; i < size; i++) {
                    String id = ((Collection) collectionItems.get(i)).id;
                    Collection collection = viewModel.currentCollection;
                    if (Objects.equals(id, collection != null ? collection.id : null)) {
                        collectionItems.remove(i);
                        break;
                    }
                }

                // The profile id is attached to the list before publishing, so observers get both
                // together.
                collectionItems.profileId = profileId;
                viewModel.collections.setValue(new Resource.Success<>(collectionItems, false));
                break;
            }
            case 10: {
                MyLibraryFragment fragment = (MyLibraryFragment) target;
                Article article = (Article) argument;

                fragment.revertArticle(article);
                // The value 0 is Toast.LENGTH_SHORT. The article is reverted before the toast
                // tells the user the network call failed.
                Toast.makeText(fragment.requireContext(), R.string.error_network_error, 0).show();
                break;
            }
            case 11: {
                SwitchSettingsFragment fragment = (SwitchSettingsFragment) target;
                SwitchCompat switchButton = (SwitchCompat) argument;
                Boolean isChecked = (Boolean) t;

                // updatingSwitch is true only while setChecked runs, and setChecked calls any
                // check-change listener synchronously. Such a listener can read the flag to tell
                // this programmatic update from a user toggle.
                fragment.updatingSwitch = true;
                switchButton.setChecked(isChecked);
                fragment.updatingSwitch = false;
                break;
            }
            case 12: {
                CalendarView calendarView = (CalendarView) target;
                NewspaperDetailsViewModel viewModel = (NewspaperDetailsViewModel) argument;
                Resource result = (Resource) t;

                // Loading and error resources are ignored, so the calendar keeps its previous data
                // until a Success arrives.
                if (result instanceof Resource.Success) {
                    Iterable dates = (Iterable) ((Resource.Success) result).data;
                    // The list is presized from the collection size when known, or starts at 10
                    // for any other Iterable.
                    int capacity = dates instanceof java.util.Collection ? ((java.util.Collection) dates).size() : 10;
                    ArrayList<IssueDateInfo> issueInfoList = new ArrayList<>(capacity);

                    for (Publication date : (Iterable<Publication>) dates) {
                        issueInfoList.add(new IssueDateInfo(date));
                    }

                    // The cid comes from the view model's current state, not from the emitted
                    // data, so the state must already hold a newspaper.
                    calendarView.setData(viewModel.getState().newspaper.cid, issueInfoList, "", false);
                    calendarView.refresh();
                }
                break;
            }
            case 13: {
                PaymentViewModel viewModel = (PaymentViewModel) target;
                Purchase purchase = (Purchase) argument;
                DqResponse dqResponse = (DqResponse) t;

                // A DqFailure body becomes an error carrying its own error. Any other body,
                // including a non-DqSuccess one, goes down the receipt check.
                ResponseState body = dqResponse.body;
                Result resultState;
                if (body instanceof DqFailure) {
                    DqFailure failure = (DqFailure) body;
                    resultState = new ErrorResult<>(failure.error);
                } else {
                    DqSuccess success = body instanceof DqSuccess ? (DqSuccess) body : null;
                    // "is-processed" flag of the receipt that belongs to the purchased product
                    String processed = null;
                    if (success != null && success.document != null) {
                        XmlNode receipts = success.document.getChild("receipts");
                        if (receipts != null && receipts.children != null) {
                            // The receipt is matched on the purchase's first product id only; an
                            // empty product list gives a null id to match against.
                            List<String> productIds = purchase.getProducts();
                            String productId = productIds.isEmpty() ? null : productIds.get(0);
                            XmlNode matchingReceipt = null;
                            for (XmlNode receipt : receipts.children) {
                                if (Objects.equals(receipt.getAttribute("product-id"), productId)) {
                                    matchingReceipt = receipt;
                                    break;
                                }
                            }
                            if (matchingReceipt != null) {
                                processed = matchingReceipt.getAttribute("is-processed");
                            }
                        }
                    }

                    // The comparison is exact and case-sensitive, so "true" or a missing receipt
                    // falls into the bare-Throwable error. For example, a purchase of "p1" with
                    // receipt product-id "p1" and is-processed "True" succeeds.
                    if (Objects.equals(processed, "True")) {
                        RxBus.instance.post(new PurchaseCompletedEvent());
                        ResponseState latest = dqResponse.body;
                        DqSuccess completed = latest instanceof DqSuccess ? (DqSuccess) latest : null;
                        Object document = completed != null ? completed.document : null;
                        resultState = new Success<>(document);
                        // Acknowledging happens only on success, after PurchaseCompletedEvent is
                        // posted and the Success result built.
                        viewModel.purchaseHandler.acknowledge(purchase, new AcknowledgeListener(viewModel));
                    } else {
                        resultState = new ErrorResult<>(new Throwable());
                    }
                }

                // The result is merged into the current state rather than replacing it, so other
                // fields of PaymentState are kept.
                PaymentState paymentState = PaymentState.withResult((PaymentState) viewModel.state.getValue(), resultState);

                viewModel.mutableState.setValue(paymentState);
                break;
            }
            case 14: {
                CalendarPanel panel = (CalendarPanel) target;
                CalendarModel model = (CalendarModel) argument;
                Resource state = (Resource) t;

                // Success fills the calendar. Loading triggers a load for the model's service and
                // cid, but only when a service is set. Other states are ignored.
                if (state instanceof Resource.Success) {
                    panel.calendarView.setData(model.calendarCid, (List) state.getData(), "", false);
                    panel.calendarView.refresh();
                } else if (state instanceof Resource.Loading) {
                    Service service = model.service;
                    if (service != null) {
                        LatestIssuesRepository repository = model.issuesRepository;
                        String cid = model.cid;
                        repository.load(new Pair<>(service, cid));
                    }
                }
                break;
            }
            case 15: {
                PublicationsFilterViewModel viewModel = (PublicationsFilterViewModel) target;
                Resource loading = (Resource) argument;

                // The error replaces the value only if it still equals the captured loading
                // resource, so a newer result posted in the meantime is not overwritten. A null
                // current value stays null.
                if (Objects.equals(viewModel.resultLiveData.getValue(), loading)) {
                    androidx.lifecycle.MutableLiveData state = viewModel.resultLiveData;
                    Resource oldValue = (Resource) state.getValue();
                    state.setValue(oldValue != null ? Resource.createErrorDefaults(oldValue, "", true, null, false, 12, null) : null);
                }
                break;
            }
            case 16: {
                CatalogRepository2 catalog = (CatalogRepository2) target;
                Function1 completion = (Function1) argument;

                // The new error state is stored on the repository first and then passed to the
                // completion, so both see the same object.
                completion.invoke(catalog.catalogState = Resource.createErrorDefaults(catalog.catalogState, "", true, null, false, 12, null));
                break;
            }
            case 17: {
                PublicationViewModel viewModel = (PublicationViewModel) target;
                String cid = (String) argument;

                // The emitted value is ignored; the emission only triggers a subscription check
                // for the captured cid.
                viewModel.checkSubscription(cid);
                break;
            }
            case 18: {
                SearchViewModel2 viewModel = (SearchViewModel2) target;
                String query = (String) argument;
                BookPagedResult pendingPageResult = (BookPagedResult) t;

                // currentQuery receives a new String with the same characters as the captured
                // query.
                char[] ca = query.toCharArray();
                viewModel.currentQuery = new String(ca);

                androidx.lifecycle.MutableLiveData results = viewModel.results;
                Object newValue = null;
                // A Success is built only when results already held a value; if it was null,
                // results stays null. The second Success argument is true when a continuation
                // token exists, marking that more pages follow.
                if ((Resource) results.getValue() != null) {
                    List items = pendingPageResult.getItems();
                    newValue = new Resource.Success<>(items, pendingPageResult.continuationToken != null);
                }

                results.setValue(newValue);
                // The token is stored even when results stayed null, and a null token means no
                // next page.
                viewModel.nextPageToken = pendingPageResult.continuationToken;
                break;
            }
            case 19: {
                Article article = (Article) target;
                ArticleActionsController controller = (ArticleActionsController) argument;

                // The event is posted before the toast, whether or not a details view currently
                // exists.
                RxBus.instance.post(new ArticleEvent(article));
                View articleDetailsView = (ArticleDetailsView) controller.detailsViewProvider.invoke();
                if (articleDetailsView != null) {
                    Toast.makeText(articleDetailsView.getContext(), R.string.error_network_error, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 20: {
                BaseCommentsThreadView view = (BaseCommentsThreadView) target;
                Comment comment = (Comment) argument;

                // After the reply form resets, the replied-to comment is fetched again by id and
                // delivered on the main thread.
                view.resetReplyForm();
                CompositeDisposable disposables = view.disposables;
                Service service = view.service;
                String articleId = view.thread.articleId;
                String commentId = comment.id;
                Single single = CommentsApi.getComment(service, articleId, commentId).observeOn(AndroidSchedulers.mainThread());

                CommentsThreadConsumer consumer = new CommentsThreadConsumer(view, 1);
                LogErrorConsumer errorConsumer = LogErrorConsumer.INSTANCE;
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, errorConsumer);
                single.subscribe(observer);
                // Adding the observer to the view's disposables means disposing them also cancels
                // this pending request.
                disposables.add(observer);
                break;
            }
            case 21: {
                BaseViewModel viewModel = (ReaderViewModel) target;
                String title = (String) argument;

                // Publishes a copy of the current reader state carrying the new title; the other
                // arguments and the trailing number are passed through to copyWith as given.
                ReaderState _state = ReaderState.copyWith((ReaderState) viewModel.state.getValue(), null, null, false,
                        false, "", title, null, null, null, null, false, false, false, false, false, null, null, false,
                        false, false, null, null, null, null, false, false, false, null, false, false, 1073741775);
                viewModel.mutableState.setValue(_state);
                break;
            }
            case 22: {
                ThumbnailView thumbnailView = (ThumbnailView) target;
                ThumbnailItem item = (ThumbnailItem) argument;

                // Pushes the captured item into the view; the emitted value is not read.
                thumbnailView.update(item);
                break;
            }
            default: {
                PagesPresenter view = (PagesPresenter) target;
                String link = (String) argument;
                JsonElement jsonElement = (JsonElement) t;

                JsonObject json = jsonElement.getAsJsonObject();
                // "Pages" gives the count. A pageCount below 1 yields an empty list, which is
                // still posted to the view.
                int pageCount = json.get("Pages").getAsInt();
                String baseUrl = null;
                Service service = app.session.ServiceProvider.getCurrentService();
                if (service != null) {
                    // blockingGet holds the calling thread until the page server URL arrives. A
                    // missing service or an empty URL skips the whole update, and nothing is
                    // posted.
                    baseUrl = (String) ServiceUrls.getPageServerUrl(service).blockingGet();
                }
                if (!TextUtils.isEmpty(baseUrl)) {
                    ArrayList<String> imageArray = new ArrayList<>();

                    if (1 <= pageCount) {
                        int page = 1;
                        while (true) {
                            PageImageUrlBuilder urlBuilder = view.urlBuilder;
                            // link must be at least 12 characters: the first 4 are the cid and the
                            // next 8 the date. For example, "XXXXYYYYYYYY..." gives cid "XXXX" and
                            // date "YYYYYYYY".
                            String cid = link.substring(0, 4);
                            Integer pageNumber = page;
                            String date = link.substring(4, 12);
                            Integer layoutVersion = json.get("Layout").getAsJsonObject().get("LayoutVersion").getAsInt();
                            // Thumbnails are 140 density-independent pixels wide; at a density of
                            // 2.0 the width is 280 pixels.
                            Integer width = Boxing.boxInt((int) (140 * FeatureFlags.density));
                            String pageUrl = urlBuilder.build(baseUrl, new PageImageUrlBuilder.Params(cid, pageNumber,
                                    null, date, layoutVersion, null, width, null, null));

                            imageArray.add(pageUrl);
                            // Pages are numbered from 1 through pageCount inclusive, so a count of
                            // 3 yields three URLs for pages 1, 2 and 3.
                            if (page == pageCount) {
                                break;
                            }
                            page++;
                        }
                    }

                    PagesContract pagesContract = view.pagesView;
                    boolean rtl = jsonElement.getAsJsonObject().get("Newspaper").getAsJsonObject()
                            .get("IsRightToLeft").getAsBoolean();
                    PagesContract.PagesData pages = new PagesContract.PagesData(imageArray, rtl);
                    PagesView pagesView = (PagesView) pagesContract;
                    // setPages runs through the view's post, which queues it on the view's UI
                    // thread whatever thread produced the JSON.
                    pagesView.post(() -> pagesView.setPages(pages));
                }
                break;
            }
        }
    }

    @Override
    public void accept(Object t, Object u) {
        PublicationViewModel viewModel = (PublicationViewModel) target;
        String cid = (String) argument;
        Holder holder = (Holder) t;

        if (holder != null) {
            Publication publication = (Publication) holder.value;
            if (publication != null) {
                viewModel.publication.postValue(publication);
                String title = publication.title;
                FavoriteStatus a = new FavoriteStatus(publication.cid, title != null ? title : "", false);
                viewModel.favoriteStatus.postValue(a);
                Service service1 = viewModel.getService();
                if (service1 != null) {
                    Pair key = new Pair<>(service1, cid);
                    LatestIssuesRepository repository = viewModel.getLatestIssuesRepository();
                    // blockingFirst waits for the repository's first issues value for this service
                    // and cid.
                    Resource<List<Publication>> value = (Resource) repository.getIssues(key).blockingFirst();
                    java.util.Collection issues = (java.util.Collection) Resources.getData(value);
                    boolean isEmpty = issues == null || issues.isEmpty();

                    // latest issues are only requested when none are known yet
                    if (isEmpty && Resources.isSuccess(value)) {
                        // A load is started only when that value is a Success with null or empty
                        // data. Loading or error values do not trigger it.
                        viewModel.getLatestIssuesRepository().loadIfMissing(key, new LatestIssuesCallback(viewModel));
                    }
                }
            }
        }
    }

    @Override
    public void onResult(boolean success) {
        ActionRequests.Request request = (ActionRequests.Request) target;
        RequestController controller = (RequestController) argument;
        request.callback.invoke(success);
        controller.pendingRequest = null;
    }

    @Override
    public void onClick(int which) {
        switch (type) {
            case 4:
                PublicationsListToolbar toolbar = (PublicationsListToolbar) target;
                NewspaperFilter filter = (NewspaperFilter) argument;
                PopupDialog dialog = toolbar.ratingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                // The rating dialog is dismissed first, then the filter is set to sort by rate and
                // applied, and any details listener gets the same filter object.
                filter.setSort(NewspaperFilter.SortType.Rate);
                toolbar.applyFilter(filter);
                PublicationsListToolbar.DetailsListener listener = toolbar.getDetailsListener();
                if (listener != null) {
                    listener.onFilterSelected(filter);
                }
                break;
            default:
                ActionDialog actionDialog = (ActionDialog) target;
                Article article = (Article) argument;
                actionDialog.dismiss();
                Issue issue;
                // True when the article, its issue or the issue's newspaper is missing.
                boolean showNotAvailableToast =
                        article == null || (issue = article.issue) == null || issue.getNewspaper() == null;
                AppConfig appConfig = AppComponent3.getInstance().getConfig();

                // Only for a missing article, issue or newspaper in a non-Free payment model with
                // a signed-in account does the user go to subscriptions. Every other case shows
                // the unavailable message. For example, a Free model with a missing issue shows
                // the message.
                if (showNotAvailableToast && appConfig.paymentConfig.model != AppConfig.PaymentModel.Free) {
                    boolean oauthApp = actionDialog.account.isSignedIn();
                    if (oauthApp) {
                        AppComponent3.getInstance().getRouter().openSubscriptions(actionDialog.context);
                        return;
                    }
                }

                actionDialog.actionListener.showUnavailable();
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        CatalogRepository repository = (CatalogRepository) target;
        NewspaperFilter filter = (NewspaperFilter) argument;

        List<Publication> publications = repository.getPublications(filter, emitter);
        ((SingleEmitter) emitter).onSuccess(publications);
    }

    @Override
    public Object execute() {
        Map bundle = (Map) argument;

        Uploader source = (Uploader) target;
        for (Map.Entry entry : (Set<Map.Entry>) bundle.entrySet()) {
            source.clientHealthMetricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(),
                    LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }

        return null;
    }

    /**
     * Argument order differs from field names: the third parameter becomes type, and it must match
     * the branch the caller's interface method will dispatch on.
     */
    public CallbackDispatcher(Object _target, Object _argument, int callbackType) {
        this.type = callbackType;
        this.target = _target;
        this.argument = _argument;
    }

}
