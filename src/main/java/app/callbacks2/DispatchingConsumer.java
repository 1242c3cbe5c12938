/*
 * Routes each emission from an RxJava stream to one receiving object, using an integer tag fixed
 * at construction to pick the branch. The payload is the object that branch acts on, and accept
 * casts both the payload and the emitted value to the types that tag expects. Branches refresh
 * views, push states into LiveData or subjects, log errors, write preferences or files, queue
 * masthead downloads, and react to account or service changes. Nothing is kept between calls
 * except the two final fields, so one instance can serve every emission of its stream. If the
 * payload or value does not match the tag's types, the cast throws ClassCastException.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.accounts.registration.view.CreateAccountView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CustomCatalogXmlLoader;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.catalog.MastheadInfo;
import com.evsanor.pressreader.android.documents.DocumentReaderActivity;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.publications.view.ToolbarActionsView;
import com.evsanor.pressreader.android.view.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.account.AccountEvent;
import app.account.EventHandler;
import ads.AdSlotRegistry;
import app.analytics.LibraryController;
import app.article.ArticlePagerViewModel;
import app.auth.AuthMethod;
import app.billing.BillingService;
import app.billing.PurchaseCompletionTask;
import bus.RxBus;
import app.callbacks.SubscriptionManager;
import app.catalog.CatalogRepository;
import app.catalog.CatalogStorage;
import app.collections2.CollectionsViewModel;
import app.core.NetworkUtils;
import app.core.OrderHelper;
import app.core.ReachabilityManager;
import app.core.Resource;
import app.core.SubscriptionState;
import app.dispatch.AccountDetailsFragment;
import vb.CallbackDispatcher;
import app.documents.DocumentItem;
import app.download.ImageDownloadTask;
import app.error.CloseHandler;
import app.error.ErrorFragment;
import app.events.InfoLoadedEvent;
import events.IssueEvent;
import app.events.PageViewEvent;
import events.ServiceChange;
import app.issue.DownloadCallback;
import app.issue.LibraryItem;
import app.issue.LibraryItemDownloader;
import app.issue.SimpleDownloadCallback;
import app.lists.ListPresenter;
import app.login.AuthChecker;
import app.model.InfoMapper;
import profiles.UserProfile;
import app.pages.DocumentPagesAdapter;
import avatar.AvatarController;
import app.collections.RadioList;
import app.reader.PageSliderListener;
import app.results.ResultConsumer;
import app.service.auth.DeviceAuthorizationController;
import app.services.ServiceConfigLoader;
import app.splash.SplashState;
import app.splash.SplashViewModel;
import app.widget.SeekBarPopupWindow;
import config.CacheSource;
import config.DataSource;
import homefeed.HomeFeedState;
import homefeed.HomeFeedViewModel;
import reader.open.IssueOpenController;

/**
 * A single Consumer class with many behaviours selected by tag, so each subscription site only
 * creates an instance with the right payload and tag and does not need its own lambda class.
 */
public final class DispatchingConsumer implements io.reactivex.functions.Consumer {
    /**
     * Selects the branch in accept. Tags 0 to 19 and 21 to 28 have their own cases. Any other
     * value, including 20 or anything above 28, falls to the default branch, which expects a View
     * payload and a Boolean value.
     */
    public final int tag;
    /**
     * The receiver for the chosen branch. Its expected type depends on tag, for example a
     * NewspaperView for 0, a String id for 16, a BehaviorSubject for 17 or a View for the default
     * branch.
     */
    public final Object payload;

    /**
     * The arguments come payload first and tag second, which is the reverse of the field order, so
     * callers must pass them in that order.
     */
    public DispatchingConsumer(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        switch (this.tag) {
            case 0:
                ((NewspaperView) this.payload).refresh();
                return;
            case 1:
                // The emitted value is ignored here. Any emission on this stream is reported to
                // the handler as an account failure with code 1 and null details.
                EventHandler handler = (EventHandler) this.payload;
                handler.sendEvent(new AccountEvent.Failure(null, 1, null));
                return;
            case 2:
                CreateAccountView createAccountView = (CreateAccountView) this.payload;
                SubscriptionState subscriptionState = (SubscriptionState) value;
                createAccountView.setCountry(subscriptionState.getSubscriptionCountry());
                return;
            case 3:
                AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) this.payload;
                // The value on this path is the error itself. It is logged first and then shown to
                // the user as a short toast, since 0 is Toast.LENGTH_SHORT.
                timber.log.Timber.e((Throwable) value);
                Toast.makeText(accountDetailsFragment.getContext(), (int) R.string.last_account_for_signin, 0).show();
                return;
            case 4:
                AvatarController avatarController = (AvatarController) this.payload;
                UserInfo userInfo = (UserInfo) value;
                // The controller keeps the received instance, while the view gets a newly
                // constructed UserInfo built from it. The avatar is cleared before the new info is
                // shown.
                avatarController.userInfo = userInfo;
                avatarController.view.clearAvatar();
                avatarController.view.showUserInfo(new UserInfo(userInfo));
                return;
            case 5:
                AuthMethod.AuthResultCallback authCallback = (AuthMethod.AuthResultCallback) this.payload;
                JsonElement response = (JsonElement) value;
                // Gson's getAsJsonObject throws if the response is not a JSON object. A null
                // response skips straight to onError.
                if (response != null) {
                    JsonObject responseObject = response.getAsJsonObject();
                    JsonElement authKeyElement = responseObject.get("authKey");
                    // Both key spellings are accepted, and either one being true makes isUserNew
                    // true. For example, {"authKey":"k1","IsUserNew":true} leads to
                    // onSuccess("k1", true).
                    boolean isUserNew = responseObject.has("isUserNew") && responseObject.get("isUserNew").getAsBoolean()
                            || responseObject.has("IsUserNew") && responseObject.get("IsUserNew").getAsBoolean();
                    // If authKey is missing or JSON null, this falls through to onError(null) even
                    // when the rest of the response parsed.
                    if (authKeyElement != null && !authKeyElement.isJsonNull()) {
                        authCallback.onSuccess(authKeyElement.getAsString(), isUserNew);
                        return;
                    }
                }
                authCallback.onError(null);
                return;
            case 6:
                LibraryController libraryController = (LibraryController) this.payload;
                libraryController.reload();
                return;
            case 7:
                ErrorFragment errorFragment = (ErrorFragment) this.payload;
                // The value 8 is View.GONE, so the spinner is hidden whether or not a dialog
                // follows.
                errorFragment.progressView.setVisibility(8);
                // The fragment may have been detached by the time this arrives. Building an
                // AlertDialog needs a live activity, so without one nothing else happens.
                if (errorFragment.getActivity() != null && errorFragment.isAdded()) {
                    // Connectivity chooses the dialog. With no network, the second button leads to
                    // settings; with a network, the failure is treated as unexpected and the
                    // second button offers contact.
                    if (!NetworkUtils.isNetworkConnected()) {
                        FragmentActivity activity = errorFragment.getActivity();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.error_no_internet_connection);
                        builder.setMessage(R.string.error_no_internet_connection_description);
                        builder.setPositiveButton(R.string.close, new CloseHandler(errorFragment, 0));
                        builder.setNegativeButton(R.string.main_settings, new DialogChoiceHandler(errorFragment, 3));
                        builder.show();
                    } else {
                        FragmentActivity activity = errorFragment.getActivity();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.unexpected_error);
                        builder.setMessage(R.string.unexpected_error_description);
                        builder.setPositiveButton(R.string.close, new CloseHandler(errorFragment, 0));
                        builder.setNegativeButton(R.string.contact_us, new DialogActionHandler(errorFragment, 4));
                        builder.show();
                    }
                }
                return;
            case 8:
                ReachabilityManager reachabilityManager = (ReachabilityManager) this.payload;
                ServiceChange serviceChange = (ServiceChange) value;
                // Only the newly current service is considered. A null current service skips
                // registration but still reaches the refresh below.
                Service primary = serviceChange.current;
                if (primary != null) {
                    boolean added = false;
                    // The shared list is changed only under its own lock, so a concurrent reader
                    // or writer never sees a half-applied add. The contains check keeps each
                    // service in the list at most once.
                    synchronized (reachabilityManager.reachableServices) {
                        if (!reachabilityManager.reachableServices.contains(primary)) {
                            reachabilityManager.reachableServices.add(primary);
                            added = true;
                        }
                    }
                    // Publishing happens outside the lock and only when the list actually grew, so
                    // a repeated ServiceChange for a service already present sends nothing.
                    if (added) {
                        reachabilityManager.publishReachableServices();
                    }
                }
                // Runs for every change, including a null current service or a service that is
                // already known.
                ReachabilityManager.scheduleRefresh(reachabilityManager);
                return;
            case 9:
                Throwable throwable = (Throwable) value;
                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                // A Timber tag applies only to the next log call, so setting it right before e()
                // attaches the registry's simple class name to this one error.
                tree.tag(AdSlotRegistry.class.getSimpleName());
                tree.e(throwable);
                return;
            case 10:
                ServiceConfigLoader serviceConfigLoader = (ServiceConfigLoader) this.payload;
                HashMap result = (HashMap) value;
                // Replaces the whole map reference rather than merging, so entries absent from the
                // new result are dropped.
                serviceConfigLoader.serviceConfigs = result;
                return;
            case 11:
                ((timber.log.Timber.Forest) this.payload).e((Throwable) value);
                return;
            case 12:
                CatalogRepository catalogRepository = (CatalogRepository) this.payload;
                CustomCatalogXmlLoader.Result catalogResult = (CustomCatalogXmlLoader.Result) value;
                ArrayList nightEditions = new ArrayList<>();
                // Keeps only publications with a non-empty night edition id. For example, ids "",
                // "n1" and "n2" leave a two-item list.
                for (Object publication : catalogResult.publications) {
                    if (((CustomCatalogXmlLoader.Publication) publication).nightEditionId.length() > 0) {
                        nightEditions.add(publication);
                    }
                }
                CatalogStorage catalogStorage = catalogRepository.storage;
                // Mode 0 is MODE_PRIVATE. The filtered list is stored as JSON under the key
                // "data". An empty result is still written and replaces what was stored before.
                SharedPreferences sharedPreferences = catalogStorage.context.getSharedPreferences("NightEditionStorage", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("data", new com.squareup.moshi.Moshi.Builder().build().adapter(catalogStorage.listType).toJson(nightEditions));
                // apply() writes to disk asynchronously. The repository update below therefore
                // does not wait for the write to finish.
                editor.apply();
                // The repository receives the same filtered list that was just persisted, so the
                // stored copy and the in-memory copy agree.
                catalogRepository.updatePublications(nightEditions);
                return;
            case 13:
                SubscriptionManager subscriptionManager = (SubscriptionManager) this.payload;
                ServiceChange accountChange = (ServiceChange) value;
                // Non-authorized services are ignored, so the subscription check runs only after a
                // switch to an authorized account.
                if (accountChange.current.isAuthorized()) {
                    subscriptionManager.checkServiceChange();
                    return;
                }
                return;
            case 14:
                // Writes the received config as a string resource file
                CacheSource cacheSource = (CacheSource) this.payload;
                Map config = (Map) value;
                // Builds an Android string resource file, e.g. {"title": "A & B"} becomes <string
                // name="title">A &amp; B</string>. Only values are HTML-encoded; keys go into the
                // name attribute unchanged.
                StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><resources>");
                // An empty map still produces a valid file containing just the XML header and an
                // empty resources element.
                for (Map.Entry entry : (Set<Map.Entry>) config.entrySet()) {
                    StringBuilder line = android.support.v4.media.b_2.f("<string name=\"")
                            .append((String) entry.getKey()).append("\">");
                    String encodedValue = TextUtils.htmlEncode((String) entry.getValue());
                    body.append(line.append(encodedValue).append("</string>").toString());
                }
                body.append("</resources>");
                try {
                    // Mode 0 is MODE_PRIVATE, so any existing file with this name is overwritten
                    // rather than appended to.
                    FileOutputStream stream = cacheSource.context.openFileOutput(cacheSource.fileName, 0);
                    try {
                        byte[] bytes = body.toString().getBytes(kotlin.text.Charsets.UTF_8);
                        stream.write(bytes);
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(stream, e);
                        throw e;
                    }
                    kotlin.io.CloseableKt.closeFinally(stream, null);
                } catch (IOException e) {
                    // An IOException from opening or writing is rethrown unchanged through
                    // sneakyThrow, because accept does not declare checked exceptions. The
                    // surrounding throw only satisfies the compiler's flow check, since
                    // sneakyThrow never returns.
                    throw sneakyThrow(e);
                }
                return;
            case 15:
                LibraryItemDownloader downloader = (LibraryItemDownloader) this.payload;
                MastheadInfo mastheadInfo = (MastheadInfo) value;
                ArrayList<String> whiteUrls = new ArrayList<>();
                String whiteImageId = mastheadInfo.whiteImageId;
                // The masthead height is 24 density-independent units, turned into pixels by the
                // density factor. For example, a density of 2.0 gives 48 and a density of 1.5
                // gives 36.
                float size = 24;
                whiteUrls.add((String) MastheadInfo.ImageUrl.create(whiteImageId, (int) (app.util2.FeatureFlags.density * size)).get());
                File whiteFile = downloader.item.getWhiteMastheadFile();
                LibraryItem item = downloader.item;
                ImageDownloadTask whiteTask = new ImageDownloadTask(10, whiteUrls, whiteFile, item);
                SimpleDownloadCallback whiteCallback = new SimpleDownloadCallback(downloader);
                // The finish listener is attached before submission, so a task that completes
                // quickly still reports back to the downloader.
                whiteTask.finishListener.set(whiteCallback);
                // infoRequest holds at most one pending white-masthead task. If it is already set,
                // this new task is built but never submitted.
                if (downloader.infoRequest.compareAndSet(null, whiteTask)) {
                    downloader.scheduler.submit(whiteTask);
                }
                ArrayList<String> colorUrls = new ArrayList<>();
                colorUrls.add((String) MastheadInfo.ImageUrl.create(mastheadInfo.colorImageId, (int) (size * app.util2.FeatureFlags.density)).get());
                File colorFile = downloader.item.getColorMastheadFile();
                LibraryItem colorItem = downloader.item;
                ImageDownloadTask colorTask = new ImageDownloadTask(10, colorUrls, colorFile, colorItem);
                DownloadCallback colorCallback = new DownloadCallback(downloader, 1);
                colorTask.finishListener.set(colorCallback);
                // The colour task uses its own slot, fileRequest, so it is queued independently of
                // the white task. The same rule applies: it is skipped while another task holds
                // the slot.
                if (downloader.fileRequest.compareAndSet(null, colorTask)) {
                    downloader.scheduler.submit(colorTask);
                    return;
                }
                return;
            case 16:
                String cid = (String) this.payload;
                InfoMapper info = (InfoMapper) value;
                // The id from the payload travels with the loaded info, so bus listeners can tell
                // which item the event belongs to.
                RxBus.instance.post(new InfoLoadedEvent(cid, info));
                return;
            case 17:
                io.reactivex.subjects.BehaviorSubject userSubject = (io.reactivex.subjects.BehaviorSubject) this.payload;
                UserProfile user = (UserProfile) value;
                // Pushes the profile into the subject as a success state with the flag set to
                // false. Current and later subscribers of the BehaviorSubject will see it as the
                // latest value.
                userSubject.onNext(new Resource.Success<>(user, false));
                return;
            case 18:
                DocumentReaderActivity documentReaderActivity = (DocumentReaderActivity) this.payload;
                PageViewEvent pageViewEvent = (PageViewEvent) value;
                PageViewEvent.Type type = pageViewEvent.type;
                // Each event type is handled separately, and updateControls runs after every
                // branch that does not throw. Types other than Title, PageSlider and PageMode
                // change nothing here apart from that refresh.
                if (PageViewEvent.Type.Title == type) {
                    documentReaderActivity.showIssueTitle(true);
                } else if (PageViewEvent.Type.PageSlider == type) {
                    View anchorView = pageViewEvent.anchorView;
                    // The slider popup needs an anchor to drop down from. Without one, this event
                    // only refreshes the controls.
                    if (anchorView != null) {
                        androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(anchorView.getContext(), R.style.Theme_Pressreader);
                        PageSliderListener sliderListener = new PageSliderListener(documentReaderActivity);
                        SeekBarPopupWindow seekBarPopupWindow = new SeekBarPopupWindow(themedContext, sliderListener);
                        seekBarPopupWindow.showAsDropDown(anchorView);
                        DocumentItem documentItem = documentReaderActivity.documentItem;
                        // The popup is shown before its adapter is set. A documentItem that was
                        // never initialised raises Kotlin's uninitialized-property exception
                        // instead of a NullPointerException.
                        if (documentItem != null) {
                            seekBarPopupWindow.setAdapter(new DocumentPagesAdapter(documentItem));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documentItem");
                            throw null;
                        }
                    }
                } else if (PageViewEvent.Type.SetCurrentPage != type) {
                    // PageMode toggles between views. From page view it turns text mode on for
                    // this cid and opens the text view; from text view it turns text mode off and
                    // opens the page view.
                    if (PageViewEvent.Type.PageMode == type) {
                        if (!documentReaderActivity.isTextMode()) {
                            if (!documentReaderActivity.isTextMode()) {
                                DocumentItem currentItem = documentReaderActivity.documentItem;
                                if (currentItem != null) {
                                    documentReaderActivity.dataSource.setTextMode(currentItem.getCid(), true);
                                    // On phones the stored page-mode flag is kept as the opposite
                                    // of text mode. On tablets only the text-mode flag changes.
                                    if (!app.util2.FeatureFlags.isTablet()) {
                                        DataSource dataSource = documentReaderActivity.dataSource;
                                        DocumentItem latestItem = documentReaderActivity.documentItem;
                                        if (latestItem != null) {
                                            dataSource.setPageMode(latestItem.getCid(), false);
                                        } else {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documentItem");
                                            throw null;
                                        }
                                    }
                                }
                                documentReaderActivity.showTextView();
                            }
                        } else if (documentReaderActivity.isTextMode()) {
                            DocumentItem currentItem = documentReaderActivity.documentItem;
                            if (currentItem != null) {
                                documentReaderActivity.dataSource.setTextMode(currentItem.getCid(), false);
                                if (!app.util2.FeatureFlags.isTablet()) {
                                    DataSource dataSource = documentReaderActivity.dataSource;
                                    DocumentItem latestItem = documentReaderActivity.documentItem;
                                    if (latestItem != null) {
                                        dataSource.setPageMode(latestItem.getCid(), true);
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("documentItem");
                                        throw null;
                                    }
                                }
                            }
                            documentReaderActivity.showPageView();
                        }
                    } else if (PageViewEvent.Type.PageView != type && PageViewEvent.Type.TextView != type
                            && PageViewEvent.Type.Radio != type && PageViewEvent.Type.Favorites != type
                            && PageViewEvent.Type.Font != type && PageViewEvent.Type.FontIncrease != type
                            && PageViewEvent.Type.FontDecrease != type) {
                        PageViewEvent.Type more = PageViewEvent.Type.More;
                    }
                }
                documentReaderActivity.updateControls();
                return;
            case 19:
                ArticlePagerViewModel articlePagerViewModel = (ArticlePagerViewModel) this.payload;
                Throwable paginationError = (Throwable) value;
                // The flag is cleared before logging, so the view model stops treating a page load
                // as in progress after the request fails.
                articlePagerViewModel.isPaginating = false;
                timber.log.Timber.e(paginationError);
                return;
            case 21:
                HomeFeedViewModel homeFeedViewModel = (HomeFeedViewModel) this.payload;
                ServiceChange primaryAccountChanged = (ServiceChange) value;
                // LiveData.setValue must be called on the main thread, so this stream has to
                // deliver here on it.
                homeFeedViewModel.viewState.setValue(new HomeFeedState.AccountChanged(primaryAccountChanged));
                return;
            case 22:
                BillingService billingService = (BillingService) this.payload;
                kotlin.Pair purchasesResult = (kotlin.Pair) value;
                // The pair carries the purchase list and a flag marking the batch as restored.
                // That flag is passed to every completion task.
                Iterable purchases = (List) purchasesResult.getFirst();
                boolean restored = (Boolean) purchasesResult.getSecond();
                for (Purchase purchase : (Iterable<Purchase>) purchases) {
                    PurchaseCompletionTask completionTask = new PurchaseCompletionTask(billingService, purchase, restored);
                    // Each purchase is finished in its own Completable on the main thread, and one
                    // purchase does not wait for another. An empty list starts nothing.
                    new io.reactivex.internal.operators.completable.CompletableFromAction(completionTask).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
                }
                return;
            case 23:
                IssueOpenController issueOpenController = (IssueOpenController) this.payload;
                IssueEvent event = (IssueEvent) value;
                // Locking the controller keeps the pending request, its callback and its
                // subscription consistent against other threads that change them.
                synchronized (issueOpenController) {
                    if (event.issue.isDownloaded()) {
                        OrderHelper.OrderState pendingRequest = issueOpenController.pendingRequest;
                        if (pendingRequest != null && !TextUtils.isEmpty(pendingRequest.issueCode)) {
                            OrderHelper.OrderState state = issueOpenController.pendingRequest;
                            IssueDateInfo issueDateInfo = state.issueDate;
                            // The request is resolved only when the downloaded issue matches the
                            // pending one on both the issue code and the issue date. A download of
                            // any other issue leaves it pending.
                            if (issueDateInfo != null && issueDateInfo.date != null
                                    && state.issueCode.equals(event.issue.getCid())
                                    && event.issue.getIssueDate().equals(issueOpenController.pendingRequest.issueDate.date)) {
                                OrderHelper.ResultCallback resultCallback = issueOpenController.pendingCallback;
                                if (resultCallback != null) {
                                    // The caller is told the issue is ready before the progress
                                    // indicator is dismissed.
                                    resultCallback.onResult(true);
                                    issueOpenController.dismissProgress();
                                }
                                io.reactivex.internal.subscribers.LambdaSubscriber subscription = issueOpenController.subscription;
                                if (subscription != null) {
                                    // Cancelling stops further issue events for this request.
                                    // Clearing the field means a later match finds nothing to
                                    // cancel.
                                    io.reactivex.internal.subscriptions.SubscriptionHelper.cancel(subscription);
                                    issueOpenController.subscription = null;
                                }
                            }
                        }
                    }
                }
                return;
            case 24:
                ListPresenter listPresenter = (ListPresenter) this.payload;
                List items = (List) value;
                // The list is handed to the view as emitted, including when it is empty.
                listPresenter.view.showItems(items);
                return;
            case 25:
                Main main = (Main) this.payload;
                Service currentService = (Service) value;
                RouterFragment routerFragment = main.routerFragment;
                if (routerFragment != null) {
                    // Both navigation stacks are reset on a service change. If routerFragment was
                    // never initialised, the exception is thrown before the dialog stack is
                    // touched.
                    routerFragment.clearStack();
                    RouterFragment dialogRouterFragment = main.dialogRouterFragment;
                    if (dialogRouterFragment != null) {
                        dialogRouterFragment.clearStack();
                        // After the reset, an account that is not registered is sent straight to
                        // sign-in. A registered one stays on the cleared stacks.
                        if (!currentService.isRegisteredUser()) {
                            main.openSignIn();
                            return;
                        }
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dialogRouterFragment");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("routerFragment");
                throw null;
            case 26:
                SplashViewModel splashViewModel = (SplashViewModel) this.payload;
                // The emitted value is ignored; any emission marks the configuration as loaded.
                splashViewModel.events.setValue(new SplashState.ConfigLoaded());
                return;
            case 27:
                AuthChecker authChecker = (AuthChecker) this.payload;
                String authKey = (String) value;
                DeviceAuthorizationController deviceAuthorizationController = authChecker.checker;
                if (deviceAuthorizationController != null) {
                    // The auth key from the stream is combined with the configured device id in a
                    // new authorization request. Its success and error handlers are built on
                    // authChecker with tags 19 and 22.
                    io.reactivex.Single request = deviceAuthorizationController.requestAuthorization(authKey, authChecker.config.deviceId);
                    ResultConsumer resultConsumer = new ResultConsumer(authChecker, 19);
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(authChecker, 22);
                    // The request runs only once it is subscribed here. Its outcome arrives
                    // through those two handlers, not through this method.
                    request.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(resultConsumer, callbackDispatcher));
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("checker");
                throw null;
            case 28:
                CollectionsViewModel collectionsViewModel = (CollectionsViewModel) this.payload;
                RadioList radioList = (RadioList) value;
                androidx.lifecycle.MutableLiveData collectionsState = collectionsViewModel.collectionsState;
                // The list is wrapped as a success state with the flag set to false, replacing the
                // previous collections state.
                collectionsState.setValue(new Resource.Success<>(radioList, false));
                return;
            default:
                View rootView = (View) this.payload;
                Boolean isEditMode = (Boolean) value;
                ((ToolbarActionsView) rootView.findViewById(R.id.toolbar)).setVisibility(isEditMode.booleanValue() ? 0 : 8);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast is never checked at run time and the original
        // exception object is thrown as it is. The declared RuntimeException return type lets
        // callers write throw sneakyThrow(e) to end a branch.
        throw (T) thrown;
    }
}
