/*
 * Routes clicks from many unrelated screens through one listener class. Each instance pairs an
 * integer action id with a target object, and onClick switches on the id, casts the target to the
 * type that branch expects and runs that screen's close, back, retry, purchase, toggle or
 * navigation step. Ids 0 to 28 have their own branches; any other id falls to the default branch,
 * which treats the target as a SearchView. Both values are fixed at construction, so the caller
 * must pair each id with the right target type, or the click fails with a ClassCastException.
 * Several branches read Kotlin lateinit properties and throw Kotlin's uninitialized-property error
 * when those were never assigned.
 */
package com.appboy.ui.inappmessage;

import app.dispatch.AccountDetailsFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.l_2;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.localstore.LocalStoreToolBar;
import com.evsanor.pressreader.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.pressreader.android.oem.fragment.kym.KymWebViewerFragment;
import com.evsanor.pressreader.android.publications.model.FavoriteStatus;
import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock;
import com.evsanor.pressreader.android.search.SearchView;

import app.publications.hub.PublicationDetailsFragment;
import app.publications.hub.PublicationsListFragment;

import app.collectionlist.CollectionsAdapter;
import app.collectionlist.CollectionsPanel;

import app.catalog.Publication;

import app.di.AppComponent3;

import app.publications.PublicationViewModel;
import app.publications.SearchViewModel;

import app.trial.TrialCallbacks;
import app.callbacks2.ReaderActivity;

import app.core.ClockTicker;
import app.core.OrderHelper;
import app.core.Resource;

import app.navigation.NavigationTabs;

import app.account.AccountDialogFragment;

import base.BaseFragment;
import app.base.ClosableFragment;
import app.base.DialogUtils;

import app.fragments.ActionCallbacks;
import app.fragments.ActionSheetFragment;
import app.fragments.MoreFragment;
import app.fragments.OemOrderFragment;

import app.input.InputDialogFragment;

import app.feed.views.GiftViewHolder;

import app.binding.NewspaperThumbnailBinder;
import translation.TranslationPopup;
import app.pages.ArticleActions;
import app.collections.CollectionsFragment;
import app.collections2.CollectionsViewModel;
import app.payment.BundlesPaymentOptionsFragment;
import payment.PaymentOptionsDialog;
import onboarding.OnboardingFragment;
import app.cache.LruCache2;
import app.opener.CollectionOpener;
import bus.RxBus;
import app.actions.CollectionAction;
import app.dialogs.InfoDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. It is not range-checked: negative values and values
     * above 28 run the default SearchView branch.
     */
    public final int a;
    /**
     * Receiver for the chosen action. Its runtime type must match the cast in the selected branch;
     * for example id 4 needs a ChangePasswordView and id 26 a Collection model.
     */
    public final Object b;

    /**
     * The target comes first and the id second, the reverse of the field order. Swapping them at a
     * call site fails to compile only when the target is not an int.
     */
    public b_2(final Object target, final int actionId) {
        this.a = actionId;
        this.b = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (a) {
            // Hands both the wrapper and the clicked view to a static helper on the wrapper. Id 0
            // in c_2 calls a different helper on the same class.
            case 0: DefaultInAppMessageViewWrapper.d((DefaultInAppMessageViewWrapper) b, view); break;
            case 1: {
                AccountDialogFragment dialog = (AccountDialogFragment) b;
                AccountDialogFragment.Companion companion = AccountDialogFragment.Companion;
                // Kotlin null check on the captured owner, reported as "this$0". It throws before
                // any work if the target is null; the same pattern repeats in the other branches.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The close hook gets the clicked view before the dialog is dismissed, so it still
                // sees the dialog's view in place.
                NewspaperThumbnailBinder.onClose(view);
                dialog.dismiss();
                break;
            }
            case 2: {
                InputDialogFragment inputDialog = (InputDialogFragment) b;
                InputDialogFragment.Companion companion = InputDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(inputDialog, "this$0");
                // The keyboard call comes before dismiss, while the dialog's view still exists.
                inputDialog.showKeyboard(false, null);
                inputDialog.dismiss();
                break;
            }
            case 3: ((AccountDetailsFragment) b).navigator.onBack(); break;
            case 4: ((ChangePasswordView) b).listener.close(); break;
            case 5: {
                TranslationPopup translationPopup = (TranslationPopup) b;
                int offset = TranslationPopup.OFFSET;
                Intrinsics.checkNotNullParameter(translationPopup, "this$0");
                // The disclaimer dialog is built from the popup content view's context, so the
                // popup must still have a content view at click time. That is why the popup is
                // dismissed only after the new dialog is shown.
                Context context = translationPopup.getContentView().getContext();
                // The dialog factory comes from the app-wide component, not from the popup itself.
                ClockTicker clock = AppComponent3.getInstance().clockTicker();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The title and message are resolved from string resources in that same context.
                // The Kotlin checks that follow assert that each lookup returned non-null.
                String title = context.getString(R.string.translation_disclaimer_title);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…slation_disclaimer_title)");
                String message = context.getString(R.string.translation_disclaimer);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.translation_disclaimer)");
                // Shows the disclaimer in the info alert theme. It is shown before the popup goes
                // away, so there is no gap between the two.
                clock.createDialog(context,
                        R.style.Theme_Pressreader_Info_Dialog_Alert, title, message).show();
                translationPopup.dismiss();
                break;
            }
            case 6: {
                BaseFragment fragment = (ClosableFragment) b;
                ClosableFragment.Companion companion = ClosableFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The cast is to ClosableFragment, but the result is held as a BaseFragment, so
                // finish is resolved on the BaseFragment type.
                fragment.finish();
                break;
            }
            // Resolves the page-level action handler from the toolbar's context and forwards a
            // back press. Id 9 in c_2 does the same.
            case 7: ArticleActions.from(((LocalStoreToolBar) b).getContext()).onBackPressed(); break;
            case 8: {
                NewspaperViewNavigationPanel panel = (NewspaperViewNavigationPanel) b;
                int defaultTab = NewspaperViewNavigationPanel.DEFAULT_TAB;
                // Selects the Favorites tab on every click, whatever tab is currently shown.
                panel.selectTab(NavigationTabs.Tab.Favorites);
                break;
            }
            case 9: {
                CollectionsFragment collectionsFragment = (CollectionsFragment) b;
                CollectionsFragment.Companion companion = CollectionsFragment.Companion;
                Intrinsics.checkNotNullParameter(collectionsFragment, "this$0");
                CollectionsViewModel collectionsViewModel = collectionsFragment.getViewModel();
                // Reads the current collections state. Only a Resource.Failure state is passed to
                // l_2.h before reloading, so loading or loaded states go straight to the reload.
                Object result = collectionsViewModel.collectionsState.getValue();
                if (result instanceof Resource.Failure) {
                    l_2.h(collectionsViewModel.collectionsState);
                }
                // Runs on every click, whether or not the previous state was a failure.
                collectionsViewModel.loadCollections();
                break;
            }
            case 10: {
                MoreFragment moreFragment = (MoreFragment) b;
                RouterFragment childRouterFragment = moreFragment.childRouterFragment;
                // If the router was never assigned, the click throws Kotlin's
                // UninitializedPropertyAccessException instead of acting on a missing router.
                if (childRouterFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                    throw null;
                }
                // Clears the child router first, so the freshly created fragment is pushed onto an
                // empty stack rather than on top of earlier screens.
                childRouterFragment.clearStack();
                ArticleActions pageController = moreFragment.getPageController();
                // The property is read and checked a second time after getPageController runs,
                // before it is used for the push.
                RouterFragment routerFragment = moreFragment.childRouterFragment;
                if (routerFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                    throw null;
                }
                // A new fragment comes from the page controller's factory on each click, and its
                // tag is derived from that same instance.
                BaseFragment fragment = pageController.fragmentFactory.createFragment();
                // Kotlin default-argument call: mask 4 is binary 100, so only the third argument
                // takes its default. The null passed in that slot is ignored, while the fragment
                // and tag are used as given.
                RouterFragment.push$default(routerFragment, fragment, pageController.tagFor(fragment), null, 4, null);
                break;
            }
            case 11: {
                ActionSheetFragment actionSheet = (ActionSheetFragment) b;
                ActionSheetFragment.Companion companion = ActionSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(actionSheet, "this$0");
                ActionSheetFragment.Listener listener = actionSheet.listener;
                // The listener is optional; with none set, the click does nothing.
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                break;
            }
            case 12: {
                BaseFragment fragment = (OemOrderFragment) b;
                OemOrderFragment.Companion companion = OemOrderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null router makes the click a no-op instead of throwing.
                RouterFragment router = fragment.getRouterFragment();
                if (router != null) {
                    router.handleBack();
                }
                break;
            }
            // Delegates to a static back handler that also receives the clicked view.
            case 13: KymWebViewerFragment.onBackClick((KymWebViewerFragment) b, view); break;
            case 14: {
                BundlesPaymentOptionsFragment paymentOptionsFragment = (BundlesPaymentOptionsFragment) b;
                BundlesPaymentOptionsFragment.Companion companion = BundlesPaymentOptionsFragment.companion;
                Intrinsics.checkNotNullParameter(paymentOptionsFragment, "this$0");
                // Starts the purchase through the fragment's view model; the fragment itself is
                // not dismissed here.
                paymentOptionsFragment.getViewModel().purchase();
                break;
            }
            case 15: {
                PaymentOptionsDialog dialog = (PaymentOptionsDialog) b;
                PaymentOptionsDialog.Companion companion = PaymentOptionsDialog.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The activity is captured before dismiss and then passed to openPayment after the
                // dialog is gone.
                ReaderActivity activity = dialog.getActivityAsBase();
                dialog.dismiss();
                // Payment opens only if the state is not completed and is available, with false as
                // the second argument. Id 19 in c_2 skips the completed check and passes true.
                if (!dialog.getState().completed && dialog.getState().isAvailable()) {
                    dialog.openPayment(activity, false);
                }
                break;
            }
            case 16: {
                OnboardingFragment fragment = (OnboardingFragment) b;
                int page = OnboardingFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When the account feature is disabled in config, the click does nothing.
                // Otherwise the main screen opens on the fragment's main router and any dialog
                // router stack is cleared.
                if (AppComponent3.getInstance().getConfig().account.enabled) {
                    AppComponent3.getInstance().getNavigator().openMain(fragment.getMainRouter());
                    RouterFragment dr = fragment.getDialogRouter();
                    if (dr != null) {
                        dr.clearStack();
                    }
                }
                break;
            }
            case 17: {
                PublicationDetailsFragment publicationDetailsFragment = (PublicationDetailsFragment) b;
                PublicationDetailsFragment.Companion companion = PublicationDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(publicationDetailsFragment, "this$0");
                PublicationViewModel publicationViewModel = publicationDetailsFragment.viewModel;
                if (publicationViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Disposes any earlier favorite request still in flight, so rapid taps cancel the
                // previous update before a new one starts.
                io.reactivex.internal.observers.EmptyCompletableObserver subscription = publicationViewModel.issuesDisposable;
                if (subscription != null) {
                    io.reactivex.internal.disposables.DisposableHelper.dispose(subscription);
                }
                // With no current issue, nothing is toggled or sent.
                Publication currentPublication = publicationViewModel.currentIssue.getValue();
                if (currentPublication != null) {
                    // Flips the local flag before the remote call. For example, false becomes
                    // true, and the posted FavoriteStatus and the setFavorite request both carry
                    // true.
                    currentPublication.flagE = !currentPublication.flagE;
                    // A null title is sent as an empty string; the third FavoriteStatus argument
                    // is always false here.
                    publicationViewModel.favoriteStatus.postValue(new FavoriteStatus(
                            currentPublication.flagE,
                            currentPublication.title != null ? currentPublication.title : "",
                            false)
                    );
                    LruCache2 lruCache = publicationViewModel.issueCache;
                    // The service comes from the pending request when one exists, otherwise null
                    // is passed.
                    OrderHelper.OrderState pendingRequest = publicationViewModel.pendingRequest;
                    // The update runs on RxJava's io scheduler, and the error and completion
                    // callbacks both receive the view model and publication. The cast relies on
                    // RxJava 2's no-argument Completable.subscribe returning an
                    // EmptyCompletableObserver. The result is stored so the next click can dispose
                    // it.
                    publicationViewModel.issuesDisposable = (io.reactivex.internal.observers.EmptyCompletableObserver) lruCache.setFavorite(pendingRequest != null ? pendingRequest.service : null, currentPublication, currentPublication.flagE)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnError(new TrialCallbacks(publicationViewModel, currentPublication, 10))
                            .doOnComplete(new ActionCallbacks(publicationViewModel, currentPublication, 1)).subscribe();
                }
                break;
            }
            case 18: {
                PublicationsListFragment publicationsListFragment = (PublicationsListFragment) b;
                PublicationsListFragment.Companion c = PublicationsListFragment.companion;
                Intrinsics.checkNotNullParameter(publicationsListFragment, "this$0");
                SearchViewModel searchViewModel = publicationsListFragment.viewModel;
                if (searchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Re-runs search with the query already held in the loader state, so the click
                // retries the last query rather than reading new input.
                searchViewModel.search(searchViewModel.searchLoader.state.query);
                break;
            }
            case 19: {
                PublicationsHeaderView publicationsHeaderView = (PublicationsHeaderView) b;
                int flag = PublicationsHeaderView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(publicationsHeaderView, "this$0");
                PublicationsHeaderView.Listener headerClickCallback = publicationsHeaderView.listener;
                if (headerClickCallback != null) {
                    // Header clicks are forwarded only when a listener is set; otherwise they are
                    // dropped.
                    headerClickCallback.onHeaderClick();
                    break;
                }
                break;
            }
            case 20: {
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) b;
                ColorDrawable colorDrawable = ArticleDetailsView.BACKGROUND_DRAWABLE;
                // The target is the article view itself, and the click restores its original
                // article.
                articleDetailsView.restoreOriginalArticle();
                break;
            }
            case 21: {
                RawCommentsThreadView rawCommentsThreadView = (RawCommentsThreadView) b;
                // Posts the refresh when the view can take it. If postIfAttached returns false,
                // the refresh runs at once on the calling thread, so it runs exactly once either
                // way.
                if (!rawCommentsThreadView.postIfAttached(rawCommentsThreadView.refreshAction)) {
                    rawCommentsThreadView.refreshAction.run();
                }
                break;
            }
            case 22: {
                CollectionOpener collectionOpener = (CollectionOpener) b;
                int flag = CollectionOpener.DEFAULT_FLAG;
                // state.collection is read after reset returns, so whatever reset leaves in that
                // field is what gets reselected.
                collectionOpener.reset();
                collectionOpener.select(collectionOpener.state.collection);
                break;
            }
            // Forwards the click to another TextView, firing that view's own listener.
            case 23: ((TextView) b).callOnClick(); break;
            case 24: ((GiftViewHolder) b).open(); break;
            case 25: ((ArticleToolsBlock.ToolItem) b).perform(); break;
            case 26: {
                // Here the target is a data model, not a view. The click posts a CollectionAction
                // of type 0 on the shared RxBus and leaves handling to subscribers elsewhere.
                Collection collection = (Collection) b;
                int viewType = CollectionsAdapter.ViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(collection, "collection");
                RxBus bus = RxBus.instance;
                CollectionAction action = new CollectionAction(0, collection);
                bus.post(action);
                break;
            }
            case 27: ((CollectionsPanel) b).refresh(); break;
            case 28: {
                InfoDialogFragment dialog = (InfoDialogFragment) b;
                int style = InfoDialogFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            }
            // Catches every id outside 0 to 28 and deactivates the search view.
            default: ((SearchView) b).setActive(false); break;
        }
    }
}
