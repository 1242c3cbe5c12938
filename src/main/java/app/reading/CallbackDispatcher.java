/*
 * Routes callbacks from many unrelated listener interfaces to one captured target object, so one
 * small class can stand in for many. Each instance holds a target and a kind number set by the
 * constructor. Methods that serve several callers switch on kind to choose how to cast target and
 * what to do, while single-purpose methods ignore kind. The same kind number means different
 * things in different methods: 6 selects the permission callback in onResult but the collection
 * reload in accept. The caller must pair target with the kind and interface method it expects, or
 * the cast throws ClassCastException.
 */
package app.reading;

import app.links.Tag;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.radio.RadioEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.documents.DocumentReaderActivity;
import com.evsanor.pressreader.android.flow.base.FlowFragment;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;
import com.evsanor.pressreader.android.view.ArticleText;

import ej.ActionDialog;

import app.order.ContentViewModel;

import app.issue.LibraryItem;

import app.di.AppComponent3;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import mj.CollectionOpener;
import mj.ItemListView;
import translation.TranslationPicker;

import nn.ItemSelectedListener;

import app.dialogs.DialogListeners;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.core.SubscriptionState;
import app.core.OrderHelper;
import app.core.Holder;

import pd.LibraryItemEvent;

import app.dialogs.InfoDialogFragment;

import gifts.GiftRepository;

import app.transport.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import reader.open.NewspaperOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher implements app.filters.FilterButtonsAdapter.OnItemClickListener, io.reactivex.functions.Consumer, FragmentResultListener, x_2.a_2, h7.OnCompleteListener, OnApplyWindowInsetsListener, app.core.RefreshController.RefreshCallback, OrderHelper.ResultCallback, ItemSelectedListener, BaseRenderView.RenderListener, wl.DataCombiner.Combiner, SwipeRefreshLayout.OnRefreshListener, io.reactivex.functions.Predicate, xf.CloseableDialog.CloseListener, ArticleText.OnLinkClickListener, TagsPanel.OnTagClickListener, ol.PermissionRequest.ResultListener, io.reactivex.functions.BiConsumer {
    /**
     * Selector read only by test, onResult and accept(Object); its meaning is local to each of
     * those methods.
     */
    public final int kind;
    /**
     * Object each callback acts on. Every method casts it without checking, so its runtime type
     * must match the branch chosen by kind.
     */
    public final Object target;

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Forwards the request key and result bundle unchanged to the stored two-argument
        // function.
        Function2 receiver = (Function2) this.target;
        receiver.invoke(requestKey, bundle);
    }

    @Override
    public boolean test(Object obj) {
        // Kind 7 filters cache updates and kind 18 filters library item events. Any other value
        // filters item change events for an issue controller.
        int a1 = this.kind;
        boolean z = true;
        if (a1 != 7) {
            if (a1 == 18) {
                tl.LibraryItemController itemController = (tl.LibraryItemController) this.target;
                LibraryItemEvent e = (LibraryItemEvent) obj;
                Intrinsics.checkNotNullParameter(itemController, "this$0");
                Intrinsics.checkNotNullParameter(e, "event");
                LibraryItem libraryItem = e.item;
                // Documents and licensed books are matched by content id alone, while other items
                // must also share the issue date. For example, an event with the same cid but a
                // different issue date passes only when the item is a Document or LicensedBook.
                if (!(libraryItem instanceof ie.Document) && !(libraryItem instanceof catalog.book.LicensedBook)) {
                    if (!Intrinsics.areEqual(libraryItem.getCid(), itemController.item.getCid()) || !Intrinsics.areEqual(e.item.getIssueDate(), itemController.item.getIssueDate())) {
                        z = false;
                    }
                } else {
                    z = Intrinsics.areEqual(libraryItem.getCid(), itemController.item.getCid());
                }
                return z;
            } else {
                // Default branch: passes only events whose item has both the same cid and the same
                // issue date as the controller's item.
                tl.BaseItemController issueController = (tl.IssueItemController) this.target;
                pd.ItemChangedEvent changedEvent = (pd.ItemChangedEvent) obj;
                int stable = tl.IssueItemController.$stable;
                Intrinsics.checkNotNullParameter(issueController, "this$0");
                Intrinsics.checkNotNullParameter(changedEvent, "e");
                LibraryItem libraryItem2 = changedEvent.item;
                Intrinsics.checkNotNullParameter(libraryItem2, "item");
                return Intrinsics.areEqual(issueController.item.getCid(), libraryItem2.getCid()) && Intrinsics.areEqual(issueController.item.getIssueDate(), libraryItem2.getIssueDate());
            }
        } else {
            ld.CacheSource cacheSource = (ld.CacheSource) this.target;
            pd.ItemUpdateEvent updateEvent = (pd.ItemUpdateEvent) obj;
            Intrinsics.checkNotNullParameter(cacheSource, "this$0");
            Intrinsics.checkNotNullParameter(updateEvent, "it");
            // Equivalent to isUpdated && !isRefreshing: an updated item passes unless the cache is
            // already refreshing.
            return !(!updateEvent.item.isUpdated || cacheSource.isRefreshing);
        }
    }

    @Override
    public void onClose() {
        // Closing the dialog just dismisses the info dialog fragment held as target.
        androidx.fragment.app.DialogFragment dialogFragment = (InfoDialogFragment) this.target;
        InfoDialogFragment.Companion companion = InfoDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.dismiss();
    }

    @Override
    public void onResult(boolean z) {
        Function0 function0;
        // Kind 6 is a permission result; every other kind is treated as a purchase result from a
        // payment fragment. In both branches a false result does nothing.
        switch (this.kind) {
            case 6:
                function0 = (Function0) this.target;
                Intrinsics.checkNotNullParameter(function0, "$onPermissionGranted");
                // The stored action runs only when the permission was granted.
                if (z) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                app.service.callbacks.PaymentFragment paymentFragment = (app.service.callbacks.PaymentFragment) this.target;
                int stable = app.service.callbacks.PaymentFragment.$stable;
                Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
                if (z) {
                    timber.log.Timber.Forest logTag = timber.log.Timber.Forest;
                    StringBuilder sb2 = androidx.activity.k_2.f(logTag, "Payment", "item purchased: ");
                    GetIssuesResponse purchasedIssue = paymentFragment.issuesResponse;
                    sb2.append(purchasedIssue != null ? purchasedIssue.getTitle() : null);
                    sb2.append(' ');
                    GetIssuesResponse purchasedIssue2 = paymentFragment.issuesResponse;
                    sb2.append(purchasedIssue2 != null ? purchasedIssue2.getIssueDate() : null);
                    logTag.d(sb2.toString());
                    // Posts the purchase on the shared bus with the issue's service and cid.
                    // purchasedIssue is re-read inline here, and a missing issuesResponse produces
                    // an IssueTarget with both values null.
                    bus.RxBus.instance.post(new OrderHelper.IssueTarget((purchasedIssue = paymentFragment.issuesResponse) != null ? purchasedIssue.service : null, purchasedIssue != null ? purchasedIssue.getCid() : null));
                    GetIssuesResponse purchasedIssue3 = paymentFragment.issuesResponse;
                    boolean openAfterPurchase = false;
                    // Opens the issue at once only when the response exists and its
                    // openAfterPurchase flag is set.
                    if (purchasedIssue3 != null && purchasedIssue3.openAfterPurchase) {
                        openAfterPurchase = true;
                    }
                    if (openAfterPurchase) {
                        app.callbacks2.ReaderActivity readerActivity = (app.callbacks2.ReaderActivity) paymentFragment.getActivity();
                        GetIssuesResponse getIssuesResponse = paymentFragment.issuesResponse;
                        String cid = getIssuesResponse != null ? getIssuesResponse.getCid() : null;
                        GetIssuesResponse getIssuesResponse2 = paymentFragment.issuesResponse;
                        NewspaperOpenHelper.openIssue(readerActivity, cid, getIssuesResponse2 != null ? getIssuesResponse2.getIssueDate() : null);
                    }
                    // The fragment finishes last, after logging, posting and the optional open,
                    // whether or not the issue was opened.
                    paymentFragment.finishWithResult(-1, null);
                    return;
                }
                return;
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // BiConsumer for a subscription-state result paired with a throwable.
        ContentViewModel contentViewModel = (ContentViewModel) this.target;
        SubscriptionState subscriptionState = (SubscriptionState) obj;
        Throwable th = (Throwable) obj2;
        // The throwable is logged on every call, before the state is checked.
        timber.log.Timber.e(th);
        // Only a non-null state updates the view model. The details are stored first so that
        // updateViews and notifyChanged see the new value.
        if (subscriptionState != null) {
            contentViewModel.viewState.orderState.serviceDetails = subscriptionState;
            contentViewModel.updateViews();
            contentViewModel.notifyChanged();
        }
    }

    @Override
    public void onItemSelected(int i2) {
        // The selected index is not read: any selection opens the reading options dialog and then
        // closes the menu popup.
        FlowFragment flowFragment = (FlowFragment) this.target;
        int stable = FlowFragment.$stable;
        Context context = flowFragment.requireContext();
        new dialogs.ReadingOptionsDialog(context).show();
        flowFragment.getMenuPopup().dismiss();
    }

    @Override
    public void onRenderFinished() {
        DocumentReaderActivity documentReaderActivity = (DocumentReaderActivity) this.target;
        int stable = DocumentReaderActivity.$stable;
        Intrinsics.checkNotNullParameter(documentReaderActivity, "this$0");
    }

    @Override
    public void accept(Object obj) throws IOException {
        // Each kind treats obj as a different type: radio data, JSON, a throwable, a list, a
        // repository or a holder. The default kind treats it as an error.
        switch (this.kind) {
            case 0:
                RadioPlayer radioPlayer = (RadioPlayer) this.target;
                radio.RadioData data = (radio.RadioData) obj;
                Intrinsics.checkNotNullParameter(radioPlayer, "this$0");
                app.reader.navigation.BaseNavigator baseNavigator = radioPlayer.navigator;
                // The radio data is not read here; the navigator is refreshed only when one is
                // attached.
                if (baseNavigator != null) {
                    baseNavigator.update();
                    return;
                }
                return;
            case 1:
                app.radio.ReadingViewModel readingViewModel = (app.radio.ReadingViewModel) this.target;
                radio.RadioData radioData = (radio.RadioData) obj;
                Intrinsics.checkNotNullParameter(readingViewModel, "this$0");
                // The item list is rebuilt before the new state is published. The event carries
                // the received data together with the model's current issue, subscription and
                // article.
                readingViewModel.buildItemList();
                Intrinsics.checkNotNullExpressionValue(radioData, "data");
                readingViewModel.setState(new RadioEvent.NewRadioData(radioData, readingViewModel.issue, readingViewModel.subscription, readingViewModel.currentArticle));
                return;
            case 2:
                ActionDialog actionDialog = (ActionDialog) this.target;
                actionDialog.data = (JsonElement) obj;
                // Stores the received JSON on the dialog, then populates it from an empty array
                // plus that data.
                actionDialog.populate(new JsonArray(), actionDialog.data);
                return;
            case 3:
                AddCommentView addCommentView = (AddCommentView) this.target;
                Throwable th2 = (Throwable) obj;
                int addCommentStable = AddCommentView.$stable;
                Objects.requireNonNull(addCommentView);
                timber.log.Timber.e(th2);
                // The error is logged, and the view is notified through a message on its handler
                // rather than by a direct call.
                addCommentView.handler.sendEmptyMessage(200005);
                return;
            case 4:
                BaseCommentsThreadView baseCommentsThreadView = (CommentsThreadView) this.target;
                Throwable th3 = (Throwable) obj;
                int threadStable = CommentsThreadView.$stable;
                Objects.requireNonNull(baseCommentsThreadView);
                timber.log.Timber.e(th3);
                // Logs the failure, then lets the thread view show its load-error state.
                baseCommentsThreadView.onLoadError();
                return;
            case 5:
                ((lj.ResponseHandler) this.target).onResponse((JsonElement) obj);
                return;
            case 6:
                CollectionOpener collectionOpener = (CollectionOpener) this.target;
                JsonElement jsonElement = (JsonElement) obj;
                int openerStable = CollectionOpener.$stable;
                // The JSON payload is ignored and only triggers a reload. The reload resets state,
                // redraws, shows the progress message (VISIBLE), hides the content (GONE) and then
                // starts loading.
                collectionOpener.resetState();
                collectionOpener.refreshViews();
                collectionOpener.findViewById(com.evsanor.laopinion.android.R.id.progressMessage).setVisibility(0);
                collectionOpener.contentView.setVisibility(8);
                collectionOpener.startLoading();
                return;
            case 7:
                ItemListView itemListView = (ItemListView) this.target;
                List list = (List) obj;
                int listStable = ItemListView.$stable;
                ek.ItemsAdapter itemsAdapter = itemListView.adapter;
                // Replaces all adapter items with ones built from the new list and redraws the
                // whole list. Only after that does it signal that loading finished.
                itemsAdapter.setItems(itemListView.buildItems(list));
                itemsAdapter.notifyDataSetChanged();
                itemListView.onItemsLoaded();
                return;
            case 8:
                TranslationPicker translationPicker = (TranslationPicker) this.target;
                JsonElement jsonElement2 = (JsonElement) obj;
                Objects.requireNonNull(translationPicker);
                // The options go into a static field, so every TranslationPicker shares them. They
                // are read from the "translation" member of the response, and a response that is
                // not a JSON object makes getAsJsonObject throw.
                TranslationPicker.translationOptions = new xe.ArticleDisplayOptions(jsonElement2.getAsJsonObject().getAsJsonObject("translation"));
                translationPicker.populate();
                return;
            case 9:
                app.feed.views.GiftViewHolder giftViewHolder = (app.feed.views.GiftViewHolder) this.target;
                GiftRepository giftRepository = (GiftRepository) obj;
                // Relative image paths get a prefix: the image server download URL of the
                // repository's current value. The received repository argument is not read. For
                // example "a.png" becomes that base followed by "a.png", while anything starting
                // with "http", including "https" URLs, is kept as is.
                if (!giftViewHolder.gift.imageUrl.startsWith("http")) {
                    giftViewHolder.gift.imageUrl = GiftRepository.current().getValue().imageServerDownloadUrl + giftViewHolder.gift.imageUrl;
                }
                giftViewHolder.avatarUrl = giftViewHolder.gift.imageUrl;
                // Loads the final URL with ImageTransformation into the background image view,
                // using the application-wide context from AppComponent3.
                com.bumptech.glide.Glide.with(AppComponent3.getInstance().context).load(giftViewHolder.gift.imageUrl).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new vd.ImageTransformation())).into(giftViewHolder.imageBackground);
                return;
            case 10:
                hl.StateViewModel stateViewModel = (hl.StateViewModel) this.target;
                Holder holder = (Holder) obj;
                Intrinsics.checkNotNullParameter(stateViewModel, "this$0");
                // Any non-null holder rebuilds the whole state; null is ignored.
                if (holder != null) {
                    stateViewModel.state.setValue(stateViewModel.buildState());
                    return;
                }
                return;
            default:
                am.LoadingController loadingController = (am.LoadingController) this.target;
                Throwable th4 = (Throwable) obj;
                // The default kind reports an error to the loading controller; the throwable
                // itself is not used.
                loadingController.onError();
                return;
        }
    }

    @Override
    public void onLinkClick(String str) {
        RecyclerView.ViewHolder viewHolder = (ek.ContentAdapter.TextItemHolder) this.target;
        int holderStable = ek.ContentAdapter.TextItemHolder.$stable;
        // Asks for confirmation before following the clicked link, showing it in the
        // navigate_external_link message. No cancels through DialogListeners.CANCEL, and Yes hands
        // the holder and link to app.core.DialogClickListener with the value 5.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(viewHolder.itemView.getContext(), com.evsanor.laopinion.android.R.style.Theme_Pressreader_Info_Dialog_Alert);
        builder.setTitle(com.evsanor.laopinion.android.R.string.app_name);
        builder.setMessage(viewHolder.itemView.getContext().getString(com.evsanor.laopinion.android.R.string.navigate_external_link, str));
        builder.setNegativeButton(com.evsanor.laopinion.android.R.string.btn_no, DialogListeners.CANCEL);
        builder.setPositiveButton(com.evsanor.laopinion.android.R.string.btn_yes, new app.core.DialogClickListener(viewHolder, str, 5));
        builder.show();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        rb.FragmentBinding binding = (rb.FragmentBinding) this.target;
        InfoDialogFragment.Companion companion = InfoDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(binding, "$this_initViews");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // Bottom padding comes from WindowInsetsCompat type 8 (the IME) and top padding from type
        // 1 (status bars). Horizontal padding is set to zero.
        int bottomInset = insets.getInsets(8).bottom;
        binding.content.setPadding(0, insets.getInsets(1).top, 0, bottomInset);
        // Returns the insets unchanged, so they are not consumed here.
        return insets;
    }

    @Override
    public void onTagClick(Tag tag) {
        listeners.ClickListener clickListener = (listeners.ClickListener) this.target;
        app.feed.views.TopicsViewHolder.Companion companion = app.feed.views.TopicsViewHolder.Companion;
        Intrinsics.checkNotNullParameter(clickListener, "$listener");
        // Wraps the tapped tag in a HomeFeedSection and reports it as a section click.
        clickListener.onSectionClick(new HomeFeedSection(tag));
    }

    /**
     * When the task completes, the stored scheduled future is cancelled with mayInterruptIfRunning
     * false, so a run already in progress is allowed to finish.
     */
    @Override
    public void onComplete(h7.Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public Object combine(Object obj, Object obj2, Object obj3, Object obj4) {
        payment.PaymentViewModel paymentViewModel = (payment.PaymentViewModel) this.target;
        List list = (List) obj;
        SparseArray sparseArray = (SparseArray) obj2;
        Map map = (Map) obj3;
        nd.PremiumInfo premiumInfo = (nd.PremiumInfo) obj4;
        Intrinsics.checkNotNullParameter(paymentViewModel, "this$0");
        Intrinsics.checkNotNullParameter(list, "subscriptionPlans");
        Intrinsics.checkNotNullParameter(sparseArray, "registrationFieldDataSparseArray");
        Intrinsics.checkNotNullParameter(map, "loadedSkuDetails");
        Intrinsics.checkNotNullParameter(premiumInfo, "premiumInfo");
        // Every input must be non-null or the checks above throw. The loaded SKU details are
        // written into the issues response before it is packed, so the PaymentData carries a
        // response with those details attached.
        paymentViewModel.getIssuesResponse().setSkuDetails(map);
        return new payment.PaymentData(list, sparseArray, paymentViewModel.getIssuesResponse(), premiumInfo);
    }

    @Override
    public void onRefresh() {
        app.home.HomeFragment homeFragment = (app.home.HomeFragment) this.target;
        app.home.HomeFragment.Companion companion = app.home.HomeFragment.Companion;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Pull-to-refresh is delegated to the home view model.
        homeFragment.getViewModel().refresh();
    }

    /**
     * Argument order is target first, then kind.
     */
    public CallbackDispatcher(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        x_2 eventStore = (x_2) this.target;
        Cursor cursor = (Cursor) obj;
        h5.b_2 encoding = x_2.f;
        Objects.requireNonNull(eventStore);
        // Walks the cursor from its current position to the end. For each row it passes the int in
        // column 0 and the string in column 1 to x_2.a, together with MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            eventStore.a(count, n5.c_2.b_2.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        // Always returns null, whatever rows were processed.
        return null;
    }
}
