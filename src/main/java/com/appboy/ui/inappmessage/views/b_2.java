/*
 * One click listener serves many screens. It is built with a target object and an integer kind.
 * onClick casts the target to the type that kind expects and runs that screen's action with it.
 * Kinds 0 to 24 each have their own case, and every other value falls through to the default
 * branch. A kind paired with a target of another type fails with ClassCastException only when the
 * click happens, not at construction.
 */
package com.appboy.ui.inappmessage.views;

import app.dispatch.AccountsFragment;
import app.dispatch.AccountsFragment2;

import app.links.ItemView;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import app.session.ServiceProvider;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.registration.view.BaseUserInfoView;
import com.evsanor.pressreader.android.flow.base.FlowFragment;
import com.evsanor.pressreader.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.pressreader.android.newspaperview.PageViewToolbar;
import com.evsanor.pressreader.android.pageslider.PageSliderView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;
import com.evsanor.pressreader.android.search.SearchView;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import app.newspapers.CatalogViewModel;

import catalog.CatalogBaseDialog;

import app.di.AppComponent3;
import api.ResultHandler;
import app.api.SearchApi;

import app.library.MyLibraryViewModel;

import app.flow.ArticleFlowTextViewFragment;

import app.article.ArticleFragment;
import app.article.ReaderRunnable;

import dialogs.CopyArticleDialog;

import app.core.Resource;

import toolbar.ToolbarActions;

import history.SearchHistoryHolder;
import history.SearchHistoryRepository;

import app.fragments.FreeTrialExpiredFragment;

import app.feed.views.ArticleCardHolder;

import search.dispatch.ArticlesFragment;

import viewmodel.ArticlesViewModel;

import app.search.state.SearchState;
import app.search.state.CatalogNavigationEvent;

import catalogui.CatalogFragment;

import app.onboarding.OnboardingStatusController;

import analytics2.AnalyticsEvents;

import app.hub.HubAdapter;

import vb.CallbackDispatcher;

import text.TextViewUtils;

import popup.PopupHelper;

import listeners.ClickListener;

import order.OrdererFragment;

public final class b_2 implements View.OnClickListener {
    /**
     * Any value outside 0 to 24, including a negative one, reaches the default branch, which casts
     * the target to the tweetui b_2 type.
     */
    public final int kind;
    /**
     * The cast to the type that kind expects is made on every click, so the object must keep that
     * type for the life of the listener.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The kind chosen at construction selects which target type handles the click.
        switch (kind) {
            case 0:
                // The clicked view is passed along with the target, and no other case uses it
                // except kind 19.
                AppboyInAppMessageModalView.b((AppboyInAppMessageModalView) target, view);
                return;
            case 1:
                ((BaseUserInfoView) target).listener.close();
                return;
            case 2:
                AccountsFragment2 accountsFragment = (AccountsFragment2) target;
                Bundle bundle = new Bundle();
                // This is true only when ServiceProvider.getCurrentService() is non-null and the app configuration puts email
                // login first. Otherwise sign-in opens on its default screen.
                bundle.putBoolean("is_skipping_to_email_login", ServiceProvider.getCurrentService() != null && AppComponent3.getInstance().getConfig().getAccounts().isEmailLoginFirst());
                // The sign-in screen gets both flags in one bundle, and toLocalStore is set on
                // every click whatever the email-first check returns.
                bundle.putBoolean("toLocalStore", true);
                AppComponent3.getInstance().getNavigation().openSignIn(accountsFragment.getDialogRouter(), bundle, -1);
                return;
            case 3:
                final ArticleFlowTextViewFragment articleFlowTextViewFragment = (ArticleFlowTextViewFragment) target;
                articleFlowTextViewFragment.onCloseClick();
                return;
            case 4:
                ArticleFragment articleFragment = (ArticleFragment) target;
                // The step is chosen from the fragment's forward flag at click time: 1 when it is
                // set and -1 when it is not.
                articleFragment.moveBy(articleFragment.forward ? 1 : -1);
                return;
            case 5:
                FlowFragment flowFragment = (FlowFragment) target;
                // 8 is View.GONE, so the filter panel also stops taking layout space.
                flowFragment.getFilterPanel().setVisibility(8);
                CatalogBaseDialog catalogBaseDialog = flowFragment.getViewModel().dialog;
                catalogBaseDialog.reset();
                catalogBaseDialog.setListener(null);
                flowFragment.setFilter(null);
                return;
            case 6:
                ((NewspaperViewNavigationPanel) target).onToolbarAction(ToolbarActions.Action.Font);
                return;
            case 7:
                PageViewToolbar pageViewToolbar = (PageViewToolbar) target;
                pageViewToolbar.onToolbarAction(ToolbarActions.Action.More, pageViewToolbar.findViewById(R.id.tools_more));
                return;
            case 8:
                ArticlesFragment articlesFragment = (ArticlesFragment) target;
                ArticlesViewModel articlesViewModel = articlesFragment.viewModel;
                // The state is set to Loading before load() runs, so anything watching state sees
                // the loading step before any new result.
                articlesViewModel.state.setValue(new Resource.Loading<>());
                articlesViewModel.load();
                return;
            case 9:
                FreeTrialExpiredFragment freeTrialExpiredFragment = (FreeTrialExpiredFragment) target;
                // Expired trials go to subscribe and others continue. With no listener set, the
                // click does nothing.
                if (freeTrialExpiredFragment.isTrialExpired()) {
                    FreeTrialExpiredFragment.FreeTrialListener freeTrialListener = freeTrialExpiredFragment.listener;
                    if (freeTrialListener != null) {
                        freeTrialListener.onSubscribe();
                    }
                } else {
                    FreeTrialExpiredFragment.FreeTrialListener freeTrialListener2 = freeTrialExpiredFragment.listener;
                    if (freeTrialListener2 != null) {
                        freeTrialListener2.onContinue();
                    }
                }
                return;
            case 10:
                CatalogFragment catalogFragment = (CatalogFragment) target;
                CatalogViewModel catalogViewModel = catalogFragment.viewModel;
                OnboardingStatusController.Companion.notifyAction();
                AppComponent3.getInstance().getSettings().reset();
                String str = catalogViewModel.searchQuery;
                // Search is reopened only when a query was kept; the onboarding notice and
                // settings reset above still run without one.
                if (str != null) {
                    // The flag records whether search mode was inactive, so a kept query "news"
                    // with an Inactive mode sends OpenSearch("news", true).
                    boolean inactive = catalogViewModel.modeState.getValue() instanceof SearchState.Inactive;
                    catalogViewModel.navigationEvents.setValue(new CatalogNavigationEvent.OpenSearch(str, inactive));
                }
                return;
            case 11:
                MyLibraryViewModel myLibraryViewModel = (MyLibraryViewModel) target;
                myLibraryViewModel.selectedIssues.clear();
                // The same collection object is emitted after it is cleared, so subscribers get an
                // empty selection.
                myLibraryViewModel.selectedIssuesSubject.onNext(myLibraryViewModel.selectedIssues);
                return;
            case 12:
                PageSliderView pageSliderView = (PageSliderView) target;
                pageSliderView.show(true);
                return;
            case 13:
                final HubAdapter hubAdapter = (HubAdapter) target;
                // The banner event is tracked even when no listener is set to proceed.
                hubAdapter.presenter.trackBannerEvent(AnalyticsEvents.Card2.Books, AnalyticsEvents.BannerAction.Proceed, AnalyticsEvents.BannerContext.Publications);
                HubAdapter.BannerListener bannerListener = hubAdapter.listener;
                if (bannerListener != null) {
                    bannerListener.onProceed();
                }
                return;
            case 14:
                CommentsThreadView commentsThreadView = (CommentsThreadView) target;
                // In reply mode a first click only hides the reply panel, and a second click then
                // closes the thread view.
                if (commentsThreadView.isReplyMode()) {
                    commentsThreadView.replyPanel.hide();
                    return;
                } else {
                    commentsThreadView.close();
                    return;
                }
            case 15:
                // The dispatcher's owner field must hold a CopyArticleDialog for this cast to
                // succeed.
                Dialog dialog = (CopyArticleDialog) ((CallbackDispatcher) target).owner;
                dialog.dismiss();
                return;
            case 16:
                SeekBar seekBar = (SeekBar) target;
                TextViewUtils.INSTANCE.reset();
                // Integer division picks the middle step before the stored shift is added: a max
                // of 8 gives (8 + 1) / 2 = 4, a max of 9 gives 5, and a shift of 2 on max 8 sets
                // progress 6.
                seekBar.setProgress(((seekBar.getMax() + 1) / 2) + AppComponent3.getInstance().getSettings().getTextSizeShift());
                return;
            case 17:
                ArticleCardHolder articleCardHolder = (ArticleCardHolder) target;
                // The click is forwarded, so whatever listener is set on cardView handles it as if
                // the card itself were tapped.
                articleCardHolder.cardView.callOnClick();
                return;
            case 18:
                final ClickListener listener = (ClickListener) target;
                listener.onSubmitClicked(true);
                return;
            case 19:
                ArticleImages.Listener imagesListener = ((ArticleImages) target).listener;
                if (imagesListener != null) {
                    // The clicked view's tag must be an ItemView or null; a null tag is passed
                    // through as null.
                    imagesListener.onImageClick((ItemView) view.getTag());
                }
                return;
            case 20:
                ((SearchView) target).open(true);
                return;
            case 21:
                SearchHistoryHolder holder = (SearchHistoryHolder) target;
                // Clearing disposes any work still pending from an earlier click before new work
                // starts, so two quick clicks do not leave two runs active.
                holder.owner.disposables.clear();
                io.reactivex.disposables.CompositeDisposable disposable = holder.owner.disposables;
                SearchHistoryRepository repository = AppComponent3.getInstance().getSearchHistoryRepository();
                ReaderRunnable action = new ReaderRunnable(repository, 3);
                // The local repository action runs on the io scheduler with no callbacks, so its
                // failure reaches no handler here.
                disposable.add(new io.reactivex.internal.operators.completable.CompletableFromAction(action).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe());
                io.reactivex.disposables.CompositeDisposable disposable2 = holder.owner.disposables;
                // The remote removal is observed on the Android main thread, so the handler below
                // runs there.
                io.reactivex.Completable completable = SearchApi.removeHistory(4).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // The alwaysTrue predicate turns every error into completion, so the handler runs
                // whether the remote removal succeeds or fails.
                io.reactivex.Completable completable1 = new io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, io.reactivex.internal.functions.Functions.alwaysTrue());
                ResultHandler handler = new ResultHandler(holder, 10);
                io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(handler);
                completable1.subscribe(observer);
                // Both subscriptions sit in the owner's composite, so the next clear on it cancels
                // them.
                disposable2.add(observer);
                return;
            case 22:
                ((PopupHelper) target).dialog.dismiss();
                return;
            case 23:
                final OrdererFragment ordererFragment = (OrdererFragment) target;
                // The view model is reset before showOrder, so the order screen is shown from the
                // reset state.
                ordererFragment.getViewModel().reset();
                ordererFragment.showOrder(2, true, false);
                return;
            case 24:
                final ComposerView composerView = (ComposerView) target;
                ((com.twitter.sdk.android.tweetcomposer.a_2.b_2) composerView.j).a(composerView.getTweetText());
                return;
            default:
                com.twitter.sdk.android.tweetui.b_2 imageCard = (com.twitter.sdk.android.tweetui.b_2) target;
                // 0 is View.VISIBLE and 8 is View.GONE, so each click flips d; an INVISIBLE d
                // counts as not visible and becomes VISIBLE.
                if (imageCard.d.getVisibility() == 0) {
                    imageCard.d.setVisibility(8);
                    return;
                } else {
                    imageCard.d.setVisibility(0);
                    return;
                }
        }
    }

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public b_2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
