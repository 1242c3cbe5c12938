/*
 * Bundles many small RxJava callbacks into one type. Each instance holds a target object and a
 * caseIndex, and accept (as a Consumer) or apply (as a Function) branches on caseIndex, casting
 * target and the incoming value to the types that branch expects. The same index means unrelated
 * work in accept and in apply, so an instance is only meaningful for the interface its creator
 * subscribes it as. Consumer branches mostly push results into the target's state, subjects,
 * listeners or UI. Function branches turn responses such as JSON, lists and pairs into values or
 * new Observables, Singles and Completables.
 */
package com.evsanor.pressreader.android.core.analytics.customprofiles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.pageslider.PageSliderData;
import com.evsanor.pressreader.android.pageslider.PageSliderPageView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import settings.GalleryAdapter;
import settings.SettingsViewModel;
import settings.VoteLoader;

import flow.BaseFlow;
import flow.CollectionFlow;
import flow.FeedRepository;
import flow.SectionFeedRepository;

import catalog2.CatalogRepository;
import catalog2.LatestIssuesRepository;
import catalog.LoadedState;
import catalog.SearchParams;
import catalog2.SearchViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.api.ServiceInfo;
import app.api.ReportActionTable;
import api.SearchApi;
import api.ServiceRequests;

import publications.PublicationViewModel;
import app.publications.PublicationsHubViewModel;

import transfer.ItemTransfer;

import app.util.AppUtils;

import app.callbacks2.CancelListener;

import app.core.Holder;
import app.core.OrderHelper;
import app.core.Resource;
import app.core.SubscriptionState;

import events.CollectionsUpdated;
import events.ServiceChange;
import events.ServiceRecord;
import app.events.ServiceEvent;
import events.ServicesLoaded;

import app.service.auth.DeviceAuthorizationController;

import issuelist.IssuesLoader;
import index.IssueIndex;
import app.reader.navigation.ArticleListNavigator;
import app.reader.navigation.IssueNavigator;
import radio.RadioIssue;
import radio.RadioEvent;
import radio.RadioItem;
import app.links.Article;
import app.links.ArticleItem;
import app.di.AppComponent3;
import app.catalog.Publication;
import player.PlayerController;
import playback.PlaybackListener;
import playerevents.NoChange;
import playerevents.PlayerEvent;
import votes.ArticleVotes;
import accounts.AccountController;
import app.ui.dispatch.CallbackDispatcher;
import collectionpicker.CollectionPickerDialog;
import collectionevents.CollectionEvent;
import lambdas.TripleCallback;
import profiles.CustomProfileDialog;
import app.feed.views.GiftViewHolder;
import util.ContextUtils;
import collections.CollectionsLoader;
import collections.CollectionsMapper;
import bus.RxBus;
import actions.ActionsView;
import toggles.ToggleViewModel;
import newspaper.NewspaperFragment;
import prompts.ConfirmationPrompt;
import feeds.BaseFeedLoader;
import feeds.FeedLoader;
import saved.SavedItem;
import saved.SavedItemsRegistry;
import listitems.ArticleListItem;
import listitems.EmptyItem;
import listitems.HeaderItem;
import items.ListItem;
import analytics.SuccessConsumer;
import json.JsonUtils;

/**
 * Shared callback object; caseIndex selects which of the bundled callbacks runs on accept or apply.
 */
public final class SwitchingCallback implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * Object each branch casts and works on. Its real type depends on caseIndex and on whether
     * accept or apply is called, and a mismatched pairing fails with ClassCastException when the
     * callback runs, not at construction.
     */
    public final Object target;
    /**
     * In accept, indices 0 to 21 have their own branch and every other value, negative ones
     * included, reaches the default branch. In apply, 0 to 11 have branches and every other value
     * reaches the collections-mapping code after the switch.
     */
    public final int caseIndex;

    /**
     * The override declares no checked exceptions, so the whole body sits in a try block whose
     * catch rethrows through sneakyThrow. Failures still reach the Rx caller unwrapped.
     */
    @Override
    public void accept(Object value) {
        try {
            switch (caseIndex) {
                case 0: {
                    ((io.reactivex.subjects.BehaviorSubject) target).onNext((java.util.List) value);
                    break;
                }
                case 1: {
                    PageSliderPageView.applyUpdate((PageSliderPageView) target, (PageSliderData.Update) value);
                    break;
                }
                case 2: {
                    IssuesLoader loader = (IssuesLoader) target;
                    ServiceChange service = (ServiceChange) value;
                    int i = IssuesLoader.CLINIT_TRIGGER;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loader, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
                    // A service change that arrives before any issues response exists is dropped.
                    // Otherwise only the response's service field is repointed, and nothing is
                    // reloaded.
                    GetIssuesResponse response = loader.issuesResponse;
                    if (response != null) {
                        response.service = service.service;
                    }
                    break;
                }
                case 3: {
                    IssueIndex index = (IssueIndex) target;
                    Resource resource = (Resource) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(index, "this$0");
                    // The resource value is handed on unchanged to the index's resourceState
                    // through postValue.
                    index.resourceState.postValue(resource);
                    break;
                }
                case 4: {
                    CatalogRepository repository = (CatalogRepository) target;
                    ServiceEvent serviceSummary = (ServiceEvent) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                    // The ServiceEvent's content is ignored, so any emission counts as completion.
                    // The repository state is set to loaded before ServicesLoaded goes on the bus,
                    // so handlers of that event already see the loaded state.
                    repository.updateState(LoadedState.INSTANCE);
                    RxBus.instance.post(new ServicesLoaded());
                    break;
                }
                case 5: {
                    LatestIssuesRepository latestRepository = (LatestIssuesRepository) target;
                    ServiceRecord serviceRecord = (ServiceRecord) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latestRepository, "this$0");
                    // The record is not read; each emission just triggers
                    // removeUnavailableServices on the repository.
                    latestRepository.removeUnavailableServices();
                    break;
                }
                case 6: {
                    kotlin.jvm.functions.Function1 completion = (kotlin.jvm.functions.Function1) target;
                    Throwable error = (Throwable) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "$completion");
                    // Used as an error consumer. Any failure is reported to the completion
                    // function as false, and the throwable itself is not passed on.
                    completion.invoke(Boolean.FALSE);
                    break;
                }
                case 7: {
                    PublicationViewModel viewModel = (PublicationViewModel) target;
                    SubscriptionState state = (SubscriptionState) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    // With no order state in progress, the subscription state is not stored
                    // anywhere, but orderStateChanged is still published with true.
                    OrderHelper.OrderState orderState = viewModel.orderState;
                    if (orderState != null) {
                        orderState.serviceDetails = state;
                    }
                    viewModel.orderStateChanged.publish(Boolean.TRUE);
                    break;
                }
                case 8: {
                    kotlin.jvm.internal.Ref.ObjectRef onCompleteCallback = (kotlin.jvm.internal.Ref.ObjectRef) target;
                    Resource it = (Resource) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCompleteCallback, "$onCompleteCallback");
                    // Resources that are not complete are ignored. After the first complete one
                    // the held callback runs and element is cleared, so the callback runs at most
                    // once, even if more complete resources follow.
                    if (AppUtils.isComplete(it)) {
                        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) onCompleteCallback.element;
                        if (function0 != null) {
                            function0.invoke();
                        }
                        onCompleteCallback.element = null;
                    }
                    break;
                }
                case 9: {
                    PublicationsHubViewModel hubViewModel = (PublicationsHubViewModel) target;
                    Integer num = (Integer) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hubViewModel, "this$0");
                    // The emitted Integer is not read. Any emission empties the category list
                    // before reload, so stale categories are not merged with the new ones.
                    hubViewModel.categoryList.clear();
                    hubViewModel.reload();
                    break;
                }
                case 10: {
                    ArticleListNavigator navigator = (ArticleListNavigator) target;
                    java.util.List radioArticles = (java.util.List) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(radioArticles, "radioArticles");
                    // Linear search for the current article. i ends at the first item whose
                    // article id equals currentArticleId, or -1 when none does. Items with a null
                    // article compare as null, so they match only when currentArticleId is also
                    // null.
                    Iterator<RadioItem> it = radioArticles.iterator();
                    int i = 0;
                    while (true) {
                        if (it.hasNext()) {
                            Article article = it.next().article;
                            if (kotlin.jvm.internal.Intrinsics.areEqual(article == null ? null : article.getId(), navigator.currentArticleId)) {
                                break;
                            }
                            i++;
                            continue;
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    // A missing match falls back to the first item. With currentArticleId equal to
                    // the id of the third list item, index becomes 2; with no match, 0.
                    if (i == -1) i = 0;
                    navigator.index = i;
                    navigator.items.addAll(radioArticles);
                    // An empty list sends a RuntimeException to events, and the method still goes
                    // on to call onNext with the RadioEvent below.
                    if (navigator.items.isEmpty()) {
                        navigator.events.onError(new RuntimeException("Empty provider!"));
                    }
                    RadioEvent e = new RadioEvent();
                    navigator.events.onNext(e);
                    break;
                }
                case 11: {
                    IssueNavigator issueNavigator = (IssueNavigator) target;
                    RadioIssue linksData = (RadioIssue) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(issueNavigator, "this$0");
                    // The loaded issue data takes the navigator's source before the publisher is
                    // resolved and before the data is stored on the navigator.
                    linksData.source = issueNavigator.source;
                    String cid = null;
                    if (issueNavigator.issueInfo != null) {
                        issueNavigator.issueInfo.getPublisherId();
                    }
                    // When issueInfo or its cid is null, the catalog lookup is given an empty
                    // string instead of null.
                    String issueCid = (issueNavigator.issueInfo != null && (cid = issueNavigator.issueInfo.getCid()) != null) ? cid : "";
                    Publication publication = AppComponent3.getInstance().getPublicationsCatalog().findPublication(null, issueCid);
                    // The publisher from the catalog wins. The issueInfo's own publisherId is used
                    // only when the lookup finds no publication or the publication has no
                    // publisher.
                    String publisherId = publication != null ? publication.publisher : null;
                    if (publisherId == null && issueNavigator.issueInfo != null) {
                        publisherId = issueNavigator.issueInfo.getPublisherId();
                    }
                    linksData.publisherId = publisherId;
                    // The data is stored and loaded is set before the start-position search,
                    // because that search reads issueNavigator.issue.
                    issueNavigator.issue = linksData;
                    issueNavigator.loaded.set(true);
                    // With an article target, the starting position is found by article id when
                    // that id is non-empty, otherwise by page number. The first match in
                    // section-then-item order sets sectionIndex and articleIndex. When nothing
                    // matches, both keep their earlier values.
                    if (issueNavigator.articleTarget != null) {
                        if (!TextUtils.isEmpty(issueNavigator.articleTarget.articleId)) {
                            if (issueNavigator.articleTarget != null) {
                                String articleIdentifier = issueNavigator.articleTarget.articleId;
                                if (articleIdentifier != null) {
                                    int i = 0;
                                    // getLastSectionIndex and getLastItemIndex return inclusive
                                    // last indices, hence the +1 bounds. A last section index of 2
                                    // means sections 0, 1 and 2 are scanned.
                                    int j = issueNavigator.issue.getLastSectionIndex() + 1;
                                    while (true) {
                                        if (i < j) {
                                            int z = 0;
                                            int k = 0;
                                            int l = issueNavigator.issue.getLastItemIndex(i) + 1;
                                            while (true) {
                                                if (k < l) {
                                                    RadioItem radioItem = issueNavigator.issue.getItem(i, k);
                                                    // The target id is compared without regard to case
                                                    // against four identifiers of the item: key,
                                                    // articleId, issueArticleId and id. A match on any
                                                    // of them selects the item, and a null item matches
                                                    // nothing.
                                                    boolean z2 =
                                                            kotlin.text.StringsKt.equals(articleIdentifier, radioItem != null ? radioItem.key : null,
                                                                    true) || kotlin.text.StringsKt.equals(articleIdentifier,
                                                                    radioItem != null ? radioItem.articleId : null, true) ||
                                                                    kotlin.text.StringsKt.equals(articleIdentifier,
                                                                            radioItem != null ? radioItem.issueArticleId : null,
                                                                            true) || kotlin.text.StringsKt.equals(articleIdentifier,
                                                                    radioItem != null ? radioItem.id : null, true);
                                                    if (!z2) {
                                                        k++;
                                                        continue;
                                                    }

                                                    issueNavigator.issue.sectionIndex = i;
                                                    issueNavigator.issue.articleIndex = k;
                                                    z = 1;
                                                    break;
                                                } else {
                                                    break;
                                                }

                                            }
                                            // The inner loop only leaves its own loop on a match,
                                            // so this flag ends the section loop as well.
                                            if (z == 1) break;
                                        } else break;

                                        i++;
                                    }
                                }
                            }
                        } else {
                            int articlePage = issueNavigator.articleTarget.page;
                            // A page of zero or below disables the page search. For page 5, the
                            // first item across all sections whose page equals 5 becomes the
                            // position.
                            if (articlePage > 0) {
                                boolean z = false;
                                int i = 0;
                                int j = issueNavigator.issue.getLastSectionIndex() + 1;
                                while (true) {
                                    if (i < j) {
                                        int k = 0;
                                        int l = issueNavigator.issue.getLastItemIndex(i) + 1;
                                        while (true) {
                                            if (k < l) {
                                                RadioItem radioItem = issueNavigator.issue.getItem(i, k);
                                                boolean z2 = radioItem != null && radioItem.page == articlePage;
                                                if (z2) {
                                                    issueNavigator.issue.sectionIndex = i;
                                                    issueNavigator.issue.articleIndex = k;
                                                    z = true;
                                                    break;
                                                }

                                                k++;
                                            } else {
                                                break;
                                            }
                                        }
                                        if (z) break;

                                        i++;
                                    } else break;
                                }
                            }
                        }
                    }
                    // Without issueInfo the title comes from a catalog lookup by publicationCid
                    // and may be null. Otherwise the issueInfo title is used.
                    if (issueNavigator.issueInfo == null) {
                        Publication publicationObj2 = AppComponent3.getInstance().getPublicationsCatalog().findPublication(null, issueNavigator.publicationCid);
                        issueNavigator.logIssueDate(linksData, publicationObj2 == null ? null : publicationObj2.title, issueNavigator.issueDate);
                    } else {
                        issueNavigator.logIssueDate(linksData, issueNavigator.issueInfo.getTitle(), issueNavigator.issueDate);
                    }

                    // Emitted last, after the position is set and the issue date is logged, so
                    // subscribers see the fully prepared issue.
                    issueNavigator.events.onNext(linksData);
                    break;
                }
                case 12: {
                    PlayerController player = (PlayerController) target;
                    PlayerEvent event = (PlayerEvent) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "this$0");
                    // Events of kind NoChange are ignored. Any other kind resets the position to
                    // zero, switches the current item, notifies the listener, changes state and
                    // starts playback of the new item.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(event.kind, NoChange.INSTANCE)) {
                        player.position = 0L;
                        player.currentItem = event.item;
                        PlaybackListener listener;
                        // The listener field is read again before each call. If it is cleared
                        // during onReset, onItemChanged is skipped.
                        if ((listener = player.listener) != null) {
                            listener.onReset();
                        }
                        if ((listener = player.listener) != null) {
                            listener.onItemChanged(player.owner, event.item);
                        }
                        player.setState(6);
                        player.play(event.item);
                    }
                    break;
                }
                case 13: {
                    CommentsThreadView threadView = (CommentsThreadView) target;
                    // Layout is likes, hates, then the user's vote. This is the same order apply
                    // branch 10 produces from a vote response.
                    int[] pendingVote = (int[]) value;
                    int i = CommentsThreadView.CLINIT_TRIGGER;
                    // Loading is hidden before the votes are written, and requireNonNull makes a
                    // missing votes object throw here instead of partway through.
                    threadView.hideLoading();
                    ArticleVotes votes = threadView.votes;
                    Objects.requireNonNull(votes);
                    votes.likeCount = pendingVote[0];
                    votes.hateCount = pendingVote[1];
                    votes.userVote = pendingVote[2];
                    RecyclerView.Adapter adapter = threadView.commentsList.getAdapter();
                    // Only position 0 is refreshed, and only when the adapter exists and has rows,
                    // so an empty list is left untouched.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        adapter.notifyItemChanged(0);
                    }
                    break;
                }
                case 14: {
                    AccountController controller = (AccountController) target;
                    ServiceChange serviceChange = (ServiceChange) value;
                    Objects.requireNonNull(controller);
                    // Fetches the changed service. After success, CallbackDispatcher with the
                    // controller and index 3 runs, and the fetched value is then discarded by the
                    // empty consumer. Errors are only logged, and the returned Disposable is not
                    // kept.
                    new io.reactivex.internal.operators.single.SingleDoAfterSuccess(ServiceRequests.fetch(serviceChange.service), new CallbackDispatcher(controller, 3))
                            .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), fetchError -> timber.log.Timber.e((Throwable) fetchError));
                    break;
                }
                case 15: {
                    CollectionPickerDialog dialog = (CollectionPickerDialog) target;
                    CollectionEvent event = (CollectionEvent) value;
                    int i = CollectionPickerDialog.CLINIT_TRIGGER;
                    Objects.requireNonNull(dialog);
                    // Only action 4 is handled. The dialog is dismissed before the listener is
                    // invoked, and a null listener just leaves the dismissal.
                    if (event.action == 4) {
                        dialog.dismiss();
                        CollectionPickerDialog.Listener cb = dialog.listener;
                        if (cb != null) {
                            Collection collection = event.collection;
                            // The listener must be a TripleCallback whose three slots hold the
                            // profile dialog, the service and the profile id. Any other listener
                            // type throws ClassCastException here.
                            CustomProfileDialog customProfileDialog = (CustomProfileDialog) ((TripleCallback) cb).first;
                            Service service = (Service) ((TripleCallback) cb).second;
                            String profileIdentifier = (String) ((TripleCallback) cb).third;
                            CustomProfileDialog.Companion companion = CustomProfileDialog.Companion;
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customProfileDialog, "this$0");
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "$service");
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileIdentifier, "$profileId");
                            customProfileDialog.onCollectionSelected(service, profileIdentifier, collection);
                        }
                    }
                    break;
                }
                case 16: {
                    GiftViewHolder holder = (GiftViewHolder) target;
                    Throwable error = (Throwable) value;
                    int i = GiftViewHolder.CLINIT_TRIGGER;
                    // Progress is dismissed first. The error dialog appears only when the holder
                    // view's context resolves to an Activity, and a null message shows as empty
                    // text.
                    holder.dismissProgress();
                    Activity activity = ContextUtils.getActivity(holder.itemView.getContext());
                    if (activity != null) {
                        String errorMessage = error.getMessage();
                        if (errorMessage == null) errorMessage = "";
                        AppComponent3.getInstance().getDialogFactory()
                                .createMessageDialog(activity, AppComponent3.getInstance().context
                                        .getString(com.evsanor.laopinion.android.R.string.error_dialog_title), errorMessage)
                                .show();
                    }

                    break;
                }
                case 17: {
                    GalleryAdapter.ImageViewHolder viewHolder = (GalleryAdapter.ImageViewHolder) target;
                    Bitmap image = (Bitmap) value;
                    ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
                    // Keeps the bitmap's aspect ratio at the view's current height. The 1.0f
                    // forces float division: height 300 with a 600x400 bitmap gives 300/400 =
                    // 0.75, times 600 = 450, where integer division would give 0.
                    params.width = (int) ((1.0f * viewHolder.imageView.getHeight() / image.getHeight()) * image.getWidth());
                    viewHolder.imageView.setLayoutParams(params);
                    viewHolder.imageView.setImageBitmap(image);
                    break;
                }
                case 18: {
                    CollectionsLoader loader = (CollectionsLoader) target;
                    JsonElement collections = (JsonElement) value;
                    // The element must be an object holding a "collections" array. The store is
                    // loaded before CollectionsUpdated is posted, so receivers of the event see
                    // the new contents.
                    loader.store.load(collections.getAsJsonObject().getAsJsonArray("collections"));
                    RxBus.instance.post(new CollectionsUpdated(loader.store));
                    break;
                }
                case 19: {
                    ActionsView.Listener listener = (ActionsView.Listener) target;
                    Holder _initPayload = (Holder) value;
                    Objects.requireNonNull(listener);
                    // A Holder with a null value means there is no Intent, and nothing starts.
                    // Otherwise the Intent is started from the context of the listener's enclosing
                    // view.
                    if (_initPayload.value != null) {
                        listener.this$0.getContext().startActivity((Intent) _initPayload.value);
                    }
                    break;
                }
                case 20: {
                    ToggleViewModel toggleViewModel = (ToggleViewModel) target;
                    Boolean aBoolean = (Boolean) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toggleViewModel, "this$0");
                    // Only the null check uses the value. Both true and false rebuild and publish
                    // the toggle state.
                    if (aBoolean != null) {
                        toggleViewModel.state.update(toggleViewModel.buildState());
                    }
                    break;
                }
                case 21: {
                    NewspaperFragment fragment = (NewspaperFragment) target;
                    Boolean pauseTime = (Boolean) value;
                    int i = NewspaperFragment.CLINIT_TRIGGER;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pauseTime, "it");
                    // true only records the pause, and the scheduler is not stopped here. false
                    // also clears any scheduled pause and restarts the scheduler with the
                    // fragment's interval.
                    fragment.paused = pauseTime.booleanValue();
                    if (!fragment.paused) {
                        fragment.pauseScheduled = false;
                        fragment.scheduler.start(fragment.getInterval());
                    }
                    break;
                }
                default: {
                    ConfirmationPrompt prompt = (ConfirmationPrompt) target;
                    io.reactivex.disposables.Disposable resume = (io.reactivex.disposables.Disposable) value;
                    Objects.requireNonNull(prompt);
                    // Covers every index not matched above. The emitted Disposable goes into a
                    // CancelListener, and the created confirmation dialog is kept on the prompt.
                    prompt.dialog = AppComponent3.getInstance().getDialogFactory()
                            .createConfirmation(prompt.context, prompt.message, new CancelListener(resume, 3));
                    break;
                }
            }
        } catch (Throwable t) {
            // sneakyThrow is declared to return RuntimeException only so this line compiles as a
            // throw, since the method itself never returns.
            throw sneakyThrow(t);
        }

    }

    /**
     * Function entry point. As in accept, caseIndex decides the types of target and input.
     */
    @Override
    public Object apply(Object input) {
        switch (caseIndex) {
            case 0: {
                ProfileManager profileManager = (ProfileManager) target;
                ProfileInfo r = (ProfileInfo) input;
                Objects.requireNonNull(profileManager);
                // Turns one profile descriptor into an Observable of the loaded profile, using the
                // manager's source. This suits a flatMap-style operator.
                return profileManager.loadProfile(r.id, r.version, profileManager.source)
                        .toObservable();
            }
            case 1: {
                DeviceAuthorizationController controller = (DeviceAuthorizationController) target;
                ServiceInfo r = (ServiceInfo) input;
                // Only a service the manager knows is changed: it gets the controller's override
                // URL, becomes a registered user and no longer needs authorization. An unknown
                // service name returns the input unchanged.
                Service mReadingPublication = controller.serviceManager.findService(r.serviceName);
                if (mReadingPublication != null) {
                    mReadingPublication.setOverrideUrl(controller.serviceUrl);
                    mReadingPublication.activationType = Service.ActivationType.RegisteredUser;
                    r.authorizationRequired = false;
                }
                return r;
            }
            case 2: {
                String cdnUrl = (String) target;
                JsonElement r = (JsonElement) input;
                SparseArray<String> labels = ReportActionTable.LABELS;
                String url;
                try {
                    // Joins the response's "url" field and the target with one slash; "base" and
                    // "file" give "base/file". A non-object response or a missing or non-string
                    // field is logged and yields an empty string.
                    url = String.format("%s/%s", r.getAsJsonObject().get("url").getAsString(), cdnUrl);
                } catch (final Exception ex) {
                    timber.log.Timber.e(ex);
                    url = "";
                }
                return url;
            }
            case 3: {
                Uri.Builder uriBuilder = (Uri.Builder) target;
                JsonElement jsonElement = (JsonElement) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uriBuilder, "$result");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");

                // A non-array input returns the builder unchanged. Breadcrumbs are read in order,
                // each one adding a query parameter by its root name, until the first Publication
                // item sets the path to "order", adds its cid and ends the loop.
                if (jsonElement.isJsonArray()) {

                    for (JsonElement jsonBreadcrumb : jsonElement.getAsJsonArray()) {

                        JsonObject jsonObject = jsonBreadcrumb.getAsJsonObject();
                        if (kotlin.jvm.internal.Intrinsics.areEqual("Publication", jsonObject.get("itemType").getAsString())) {
                            uriBuilder.path("order");
                            uriBuilder.appendQueryParameter("cid", jsonObject.getAsJsonObject("item").get("cid").getAsString());
                            break;
                        }
                        String breadcrumbRoot = jsonObject.getAsJsonObject("root").get("name").getAsString();
                        // Root names other than the four handled below add nothing.
                        if (breadcrumbRoot != null) {

                            switch (breadcrumbRoot) {
                                case "BaseContentCatalog":
                                    uriBuilder.appendQueryParameter("category", jsonObject.getAsJsonObject("item").get("name").getAsString());
                                    break;
                                case "Countries":
                                    JsonElement iso = jsonObject.getAsJsonObject("item").get("iso");
                                    // A Countries item without an iso code is added as region by
                                    // its name. One with an iso code is added as country by that
                                    // code.
                                    if (iso.isJsonNull())
                                        uriBuilder.appendQueryParameter("region", jsonObject.getAsJsonObject("item").get("name").getAsString());
                                    else
                                        uriBuilder.appendQueryParameter("country", iso.getAsString());
                                    break;
                                case "Languages":
                                    uriBuilder.appendQueryParameter("language", jsonObject.getAsJsonObject("item").get("iso").getAsString());
                                    break;
                                case "PublicationTypes":
                                    String val = jsonObject.getAsJsonObject("item").get("name").getAsString();
                                    // Any PublicationTypes name other than "Newspapers" is mapped
                                    // to "Magazines".
                                    if (kotlin.jvm.internal.Intrinsics.areEqual("Newspapers", val)) {
                                        uriBuilder.appendQueryParameter("type", "Newspapers");
                                    } else {
                                        uriBuilder.appendQueryParameter("type", "Magazines");
                                    }
                                    break;
                            }
                        }
                    }
                }
                return uriBuilder.build();
            }

            case 4: {
                BaseFeedLoader feedLoader = (FeedLoader) target;
                kotlin.Pair data = (kotlin.Pair) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedLoader, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
                Object obj = data.getFirst();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "data.first");
                // The pair's first value becomes the loader's next cursor as a side effect of
                // mapping, and only the second value, the page list, flows on downstream.
                feedLoader.cursor = (String) obj;
                return (List) data.getSecond();
            }

            case 5: {
                Service to = (Service) target;
                SavedItem it = (SavedItem) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(to, "$to");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // The item is tracked in the registry before its transfer starts. The result
                // completes when moveTo's Single succeeds, drops its value and fails if the move
                // fails.
                SavedItemsRegistry.Companion.getInstance().track(it);
                return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(new ItemTransfer().moveTo(it, to));
            }
            case 6: {
                SearchViewModel recentCategoriesRepository = (SearchViewModel) target;
                JsonElement response = (JsonElement) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recentCategoriesRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                JsonObject jObject = response.getAsJsonObject();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jObject, "response.asJsonObject");
                // The counter goes up for every response, including those that end in an empty
                // list.
                recentCategoriesRepository.requestCount++;
                ArrayList<Object> jParks = new ArrayList<>();
                if (jObject.has("Items")) {
                    JsonElement jItems = jObject.get("Items");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jItems, "jObject.get(\"Items\")");
                    if (jItems.isJsonArray()) {
                        JsonArray jArr = jItems.getAsJsonArray();
                        if (jArr.size() > 0) {
                            JsonArray jItemsArray = jItems.getAsJsonArray();
                            HashSet<String> weatherRequestSet = new HashSet<>();
                            for (JsonElement item : jItemsArray) {
                                JsonObject itemObj = item.getAsJsonObject();
                                // Items with a non-null RegionId get Id and Type overwritten in
                                // place with that RegionId and 1. Their region ids go into a set,
                                // so repeats cause only one lookup.
                                if (itemObj.get("RegionId") != null && !itemObj.get("RegionId").isJsonNull()) {
                                    String newRegionId = itemObj.get("RegionId").getAsString();
                                    itemObj.addProperty("Id", newRegionId);
                                    itemObj.addProperty("Type", 1);
                                    weatherRequestSet.add(newRegionId);
                                }
                            }
                            HashMap args = new SearchParams();
                            args.put("language", null);
                            HashMap weatherArgs = args;
                            weatherArgs.put("language", null);
                            // Runs the search on the computation scheduler, but blockingGet makes
                            // the calling thread wait for it. A search failure is thrown out of
                            // apply.
                            JsonElement weatherItems = (JsonElement) SearchApi.search(
                                            AppComponent3.getInstance().getServiceManager().getCurrentService(),
                                            weatherRequestSet, "search", weatherArgs)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).blockingGet();
                            if (weatherItems != null) {
                                // A null result, a missing Articles key or a null Articles value
                                // each give an empty list.
                                boolean ok = weatherItems.getAsJsonObject().has("Articles") &&
                                        !weatherItems.getAsJsonObject().get("Articles").isJsonNull();
                                if (ok) {
                                    JsonArray articles = weatherItems.getAsJsonObject().get("Articles").getAsJsonArray();
                                    ArrayList<JsonElement> weatherItemsList = new ArrayList<>(articles.size());
                                    for (JsonElement e : articles) {
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(e, "e");
                                        weatherItemsList.add(e);
                                    }
                                    jParks = new ArrayList<>(articles.size());
                                    xo.h_2 flags = new xo.h_2();
                                    // Each article is converted separately. A conversion that
                                    // throws is logged under the SearchRepository tag and skipped,
                                    // and a null result is dropped, so one bad entry does not lose
                                    // the rest.
                                    for (JsonElement w : weatherItemsList) {
                                        JsonObject wObj = w.getAsJsonObject();
                                        try {
                                            ListItem weather = flags.A(wObj, false);
                                            if (weather != null) {
                                                jParks.add(weather);
                                            }
                                        } catch (Throwable t) {
                                            timber.log.Timber.Forest temp = timber.log.Timber.Forest;
                                            temp.tag("SearchRepository");
                                            temp.e(t);
                                        }
                                    }
                                } else {
                                    jParks = new ArrayList<>();
                                }
                            } else {
                                jParks = new ArrayList<>();
                            }
                        } else {
                            jParks = new ArrayList<>();
                        }
                    } else {
                        jParks = new ArrayList<>();
                    }
                } else {
                    jParks = new ArrayList<>();
                }
                // Every path that never reaches the conversion loop returns a new empty list.
                return jParks;
            }
            case 7: {
                FeedRepository repository = (FeedRepository) target;
                JsonElement response = (JsonElement) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "jsonElement");
                JsonObject object = response.getAsJsonObject();
                // A response without Items, or whose Items is not an array, becomes an error
                // Observable with an IOException. When Items exists, Meta is expected to exist
                // too.
                if (object.has("Items")) {
                    JsonObject meta = object.get("Meta").getAsJsonObject();
                    // The stored paging token changes only when LastToken is present and not null,
                    // so an earlier token survives responses that omit it.
                    if (meta.has("LastToken") && !meta.get("LastToken").isJsonNull()) {
                        String lastToken = meta.get("LastToken").getAsString();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastToken, "meta[\"LastToken\"].asString");
                        repository.lastToken = lastToken;
                    }
                    JsonElement items = object.get("Items");
                    if (items.isJsonArray()) {
                        JsonArray itemsArray = items.getAsJsonArray();
                        boolean z = itemsArray.size() == 0;
                        // An empty page marks the end of the feed and emits a list holding one
                        // EmptyItem, or an empty list when the repository does not want it.
                        if (z) {
                            repository.endReached = true;
                            ArrayList items1 = new ArrayList<>();
                            if (repository.shouldShowEmptyItem()) {
                                items1.add(new EmptyItem());
                            }
                            return io.reactivex.Observable.just(items1);
                        } else {
                            io.reactivex.Single parsed = repository.parseItems(itemsArray);
                            SuccessConsumer consumer = new SuccessConsumer(repository, 8);
                            Objects.requireNonNull(parsed);
                            // Non-empty pages are parsed asynchronously, and the result passes
                            // through SuccessConsumer with the repository and index 8 before it is
                            // emitted as one Observable item.
                            return new io.reactivex.internal.operators.single.SingleMap<>(parsed, consumer).toObservable();
                        }
                    } else {
                        return io.reactivex.Observable.error(new IOException("Something went wrong"));
                    }
                } else {
                    return io.reactivex.Observable.error(new IOException("Something went wrong"));
                }
            }
            case 8: {
                SectionFeedRepository sectionRepository = (SectionFeedRepository) target;
                List articles = (List) input;
                // Set even for an empty input. Articles are grouped into runs by issue id. A
                // HeaderItem starts each run and duplicate ids are skipped within the run.
                sectionRepository.loaded = true;
                LinkedList itemsToShow = new LinkedList<>();
                HashSet<String> ids = new HashSet<>();
                Iterator iterator = articles.iterator();
                Article article;
                String issueIdentifier = null;
                while (iterator.hasNext()) {
                    article = (Article) iterator.next();
                    app.links.Issue sectionRef = article.issue;
                    // The tracker starts as null, so the first article gets a header unless its
                    // own issueId is null. A1, B1, A1, C2, where the number is the issue, becomes
                    // Header1, A, B, Header2, C.
                    if (!TextUtils.equals(issueIdentifier, sectionRef.issueId)) {
                        issueIdentifier = sectionRef.issueId;
                        itemsToShow.add(new HeaderItem(issueIdentifier, sectionRef.title));
                        // Clearing at each header means an id seen under an earlier issue is shown
                        // again under a later one.
                        ids.clear();
                    }
                    String articleId = article.getId();
                    if (!ids.contains(articleId)) {
                        itemsToShow.add(new ArticleListItem(article));
                        ids.add(articleId);
                    }
                }
                return io.reactivex.Observable.just((List) itemsToShow);
            }
            case 9: {
                BaseFlow flow = (CollectionFlow) target;
                List flowBlocks = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flow, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowBlocks, "flowBlocks");
                // New blocks go in at the front in their original order, ahead of existing blocks.
                // onBlocksAdded is then told about only the new ones, and the same list is
                // returned downstream.
                flow.blocks.addAll(0, flowBlocks);
                flow.onBlocksAdded(flowBlocks);
                return flowBlocks;
            }
            case 10: {
                VoteLoader.VoteInfo info = (VoteLoader.VoteInfo) target;
                JsonElement jsonElement = (JsonElement) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "$info");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                // Vote counts come from the response, with the article's stored counts passed as
                // the fallback argument. The user's own vote is carried over from info, in the
                // order accept branch 13 reads.
                return new int[]{JsonUtils.getInt(jsonObject, "LikeItVotes", info.article.likeVotes), JsonUtils.getInt(jsonObject, "HateItVotes", info.article.hateVotes), info.userVote};
            }
            case 11: {
                SettingsViewModel settingsViewModel = (SettingsViewModel) target;
                List it = (List) input;
                Objects.requireNonNull(settingsViewModel);
                // The list is passed through unchanged, wrapped in a single-item Observable.
                return io.reactivex.Observable.just(it);
            }

        }
        // Reached by every index not matched above. The mapper converts the list, and the result
        // is wrapped in a Single.
        CollectionsMapper mapper = (CollectionsMapper) target;
        List collections = (List) input;
        return io.reactivex.Single.just(mapper.map(collections));
    }

    /**
     * Only the pair is stored. Whether target fits caseIndex is first checked by the casts when
     * the callback runs.
     */
    public SwitchingCallback(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    // Rethrows any throwable unchanged, checked ones included, without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // Throwable, checked ones included, is thrown as it is, with no ClassCastException.
        throw (T) thrown;
    }
}
