/*
 * Dispatches a view click to one of many UI actions, chosen by kind and applied to the object in
 * target. The constructor, fields and cast-per-branch scheme match DispatchingClickListener, so a
 * wrong target type fails only when clicked. Kinds 0 to 28 have their own branch, and any other
 * kind treats target as an ArticleToolsBlock.ActionHandler. Branches range from plain dismissals
 * and back navigation to validating a change-password form, building popup menus, showing a
 * translation popup and toggling a follow with rollback on error. Unlike the other dispatcher,
 * several branches read the clicked view: kinds 12, 14, 21, 23, 24 and the default.
 */
package app.callbacks2;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.ArticleImageGalleryFragment;
import com.evsanor.pressreader.android.accounts.registration.view.BaseUserInfoView;
import com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.hotzone.ui.HotSpotFloatingButton;
import com.evsanor.pressreader.android.flow.base.FlowFragment;
import com.evsanor.pressreader.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.pressreader.android.oem.publications.view.ToolbarActionsView;
import com.evsanor.pressreader.android.pageslider.PageSliderPageView;
import com.evsanor.pressreader.android.pageslider.PageSliderView;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.TranslationBadgeView;
import com.evsanor.pressreader.android.reading.nativeflow.TranslationCallback;
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.dialog.CopyArticleView;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock;

import app.dispatch.AccountDetailsFragment;
import app.dispatch.TaskRunnable;
import analytics2.AnalyticsEvents;
import search.dispatch.ArticlesFragment;
import articles.ArticlesHubFragment;
import catalog.CatalogFragment;
import app.newspapers.CatalogViewModel;
import catalogsync.CatalogRefresher;
import app.search.state.SearchTab;
import app.di.AppComponent3;
import io.reactivex.disposables.CompositeDisposable;
import bus.RxBus;
import events.RefreshEvent;
import events.ToolbarEvent;
import feedback.FeedbackDialogFragment;
import handlers.MenuClickHandler;
import hotspots.HotSpotPopupHost;
import app.home.HomeFragment;
import app.home.HomeFragmentBase;
import app.publications.hub2.HubEventListener;
import app.publications.hub2.HubViewModel;
import app.publications.hub2.ViewState;
import app.dialogs.InfoDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import display.ArticleDisplayOptions;
import app.library.MyLibraryViewModel;
import logging.AppLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import menu.MenuAdapter;
import menu.ToolbarMenuItem;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import pages.PageListFragment;
import popup.PopupMenuWindow;
import prompts.PromptDialogFragment;
import publications.BillingManager;
import app.radio.RadioFragment;
import io.reactivex.Completable;
import recommended.FollowButton;
import requests.FollowRequest;
import io.reactivex.schedulers.Schedulers;
import sheets.BaseSheet;
import sheets.ConfirmationSheet;
import sheets.OptionsSheet;
import slider.PageSliderAdapter;
import app.dispatch6.MySubscriptionsFragment;
import androidx.appcompat.view.ContextThemeWrapper;
import toolbar.ToolbarMenuView;
import translation.TranslationPopup;
import translation.TranslationSource;
import util.ContextUtils;
import display.DisplayMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Each instance is bound for life to one kind and one target.
 */
public final class MultiViewClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 28 each select a branch in onClick, and other values go to the default branch.
     */
    public final int kind;
    /**
     * Must be of the type cast in the selected branch, for example a ChangePasswordView for kind
     * 5.
     */
    public final Object target;

    public MultiViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 5 uses this flag. It stays 0 unless every check on the password form passes.
        int valid = 0;
        switch (this.kind) {
            case 0:
                ArticleImageGalleryFragment articleImageGalleryFragment = (ArticleImageGalleryFragment) this.target;
                ArticleImageGalleryFragment.Companion companion = ArticleImageGalleryFragment.Companion;
                Intrinsics.checkNotNullParameter(articleImageGalleryFragment, "this$0");
                // Closes the gallery, unlike DispatchingClickListener kind 0, which jumps to an
                // image.
                articleImageGalleryFragment.finish();
                return;
            case 1:
                PromptDialogFragment promptDialogFragment = (PromptDialogFragment) this.target;
                PromptDialogFragment.Companion promptCompanion = PromptDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(promptDialogFragment, "this$0");
                promptDialogFragment.dismiss();
                return;
            case 2:
                MySubscriptionsFragment mySubscriptionsFragment = (MySubscriptionsFragment) this.target;
                int subscriptionsFlag = MySubscriptionsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(mySubscriptionsFragment, "this$0");
                RouterFragment routerFragment = mySubscriptionsFragment.getRouterFragment();
                // No router fragment means the click is ignored.
                if (routerFragment != null) {
                    routerFragment.handleBack();
                    return;
                }
                return;
            case 3:
                BaseUserInfoView baseUserInfoView = (BaseUserInfoView) this.target;
                int userInfoFlag = BaseUserInfoView.DEFAULT_FLAG;
                // Passes the click straight to the view's own submit.
                baseUserInfoView.submit();
                return;
            case 4:
                AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) this.target;
                // Nothing happens while the fragment has no service.
                if (accountDetailsFragment.service != null) {
                    Bundle bundle = new Bundle();
                    // The "hideToolbar" flag is taken from the boolean resource
                    // need_show_toolbar_in_modal before the account screen is opened through the
                    // router fragment.
                    bundle.putBoolean("hideToolbar", accountDetailsFragment.getResources().getBoolean(R.bool.need_show_toolbar_in_modal));
                    accountDetailsFragment.getPageController().showAccount(accountDetailsFragment.getRouterFragment(), bundle, true);
                    return;
                }
                return;
            case 5:
                ChangePasswordView changePasswordView = (ChangePasswordView) this.target;
                // All three fields are read before any error is cleared or any check runs.
                String newPassword = changePasswordView.newPasswordInput.getEditText().getText().toString();
                String confirmPassword = changePasswordView.confirmPasswordInput.getEditText().getText().toString();
                String currentPassword = changePasswordView.currentPasswordInput.getEditText().getText().toString();
                // Every field's old error is cleared first, so only the first failing check below
                // leaves a message.
                changePasswordView.emailInput.setError(null);
                changePasswordView.newPasswordInput.setError(null);
                changePasswordView.confirmPasswordInput.setError(null);
                changePasswordView.currentPasswordInput.setError(null);
                // The checks run in a fixed order: email (only when required), new password
                // length, match with the confirmation, then current password. Example: new
                // password "abc12" is 5 characters, so it fails the minimum of 6 and the match and
                // current-password checks are not reached.
                if (changePasswordView.emailRequired && changePasswordView.emailInput.getEditText().getText().toString().isEmpty()) {
                    changePasswordView.emailInput.setError(changePasswordView.getErrorText(R.string.error_empty_email));
                } else if (newPassword.length() < 6) {
                    changePasswordView.newPasswordInput.setError(changePasswordView.getErrorText(R.string.error_password_short));
                } else if (!newPassword.equals(confirmPassword)) {
                    changePasswordView.confirmPasswordInput.setError(changePasswordView.getErrorText(R.string.error_passwords_not_match));
                } else if (TextUtils.isEmpty(currentPassword)) {
                    changePasswordView.currentPasswordInput.setError(changePasswordView.getErrorText(R.string.error_password_required));
                } else {
                    valid = 1;
                }
                // Fields are read again for the listener. The email text is passed even when email
                // is not required, so it may be empty.
                if (valid != 0) {
                    changePasswordView.listener.changePassword(changePasswordView.currentPasswordInput.getEditText().getText().toString(), changePasswordView.newPasswordInput.getEditText().getText().toString(), changePasswordView.emailInput.getEditText().getText().toString());
                    return;
                }
                return;
            case 6:
                InfoDialogFragment infoDialogFragment = (InfoDialogFragment) this.target;
                InfoDialogFragment.Companion infoCompanion = InfoDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(infoDialogFragment, "this$0");
                infoDialogFragment.dismiss();
                return;
            case 7:
                PageListFragment pageListFragment = (PageListFragment) this.target;
                int pagesFlag = PageListFragment.DEFAULT_FLAG;
                // Throws NullPointerException, naming "this$0", when the target is null.
                Intrinsics.checkNotNullParameter(pageListFragment, "this$0");
                RouterFragment pageRouterFragment = pageListFragment.getRouterFragment();
                // The click is ignored when the fragment has no router fragment.
                if (pageRouterFragment != null) {
                    pageRouterFragment.handleBack();
                    return;
                }
                return;
            case 8:
                HotSpotFloatingButton hotSpotFloatingButton = (HotSpotFloatingButton) this.target;
                int buttonFlag = HotSpotFloatingButton.DEFAULT_FLAG;
                // Requires a non-null button before it logs.
                Objects.requireNonNull(hotSpotFloatingButton);
                AppLog.Root log = AppLog.ROOT;
                log.tag("HotSpotFloatingButton");
                log.debug("show popup");
                // The popup opens only when the button's activity implements HotSpotPopupHost.
                // Otherwise the click just logs.
                ReaderActivity readerActivity = (ReaderActivity) ContextUtils.getActivity(hotSpotFloatingButton.getContext());
                if (readerActivity instanceof HotSpotPopupHost) {
                    ((HotSpotPopupHost) readerActivity).showHotSpotPopup();
                    return;
                }
                return;
            case 9:
                FeedbackDialogFragment feedbackDialogFragment = (FeedbackDialogFragment) this.target;
                FeedbackDialogFragment.Companion feedbackCompanion = FeedbackDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(feedbackDialogFragment, "this$0");
                feedbackDialogFragment.dismiss();
                return;
            case 10:
                ArticlesHubFragment articlesHubFragment = (ArticlesHubFragment) this.target;
                ArticlesHubFragment.Companion hubCompanion = ArticlesHubFragment.Companion;
                Intrinsics.checkNotNullParameter(articlesHubFragment, "this$0");
                // Opens the articles screen through the hub fragment's main router.
                AppComponent3.getInstance().getNavigation().openArticles(articlesHubFragment.getMainRouter());
                return;
            case 11:
                FlowFragment flowFragment = (FlowFragment) this.target;
                int flowFlag = FlowFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(flowFragment, "this$0");
                // Sends the Radio toolbar action. The 2 asks the Kotlin default-argument helper to
                // use the second parameter's default rather than the null passed.
                FlowFragment.onToolbarAction$default(flowFragment, ToolbarEvent.Action.Radio, null, 2, null);
                return;
            case 12:
                ToolbarMenuView toolbarMenuView = (ToolbarMenuView) this.target;
                Intrinsics.checkNotNullParameter(toolbarMenuView, "this$0");
                ToolbarMenuView.MenuListener menuListener = toolbarMenuView.menuListener;
                // With no menu listener set, the click is dropped. Otherwise the clicked view is
                // handed on, after a null check that names it "it".
                if (menuListener != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    menuListener.onMenuClicked(view);
                    return;
                }
                return;
            case 13:
                NewspaperViewNavigationPanel newspaperViewNavigationPanel = (NewspaperViewNavigationPanel) this.target;
                int panelFlag = NewspaperViewNavigationPanel.DEFAULT_FLAG;
                Objects.requireNonNull(newspaperViewNavigationPanel);
                // Sends the FontIncrease toolbar action to the panel.
                newspaperViewNavigationPanel.onAction(ToolbarEvent.Action.FontIncrease);
                return;
            case 14:
                ArticlesFragment articlesFragment = (ArticlesFragment) this.target;
                ArticlesFragment.Companion articlesCompanion = ArticlesFragment.Companion;
                Intrinsics.checkNotNullParameter(articlesFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The clicked view is passed as the place the options are shown from.
                articlesFragment.showOptions(view);
                return;
            case 15:
                OptionsSheet optionsSheet = (OptionsSheet) this.target;
                OptionsSheet.Companion sheetCompanion = OptionsSheet.Companion;
                Intrinsics.checkNotNullParameter(optionsSheet, "this$0");
                BaseSheet.Listener listener = optionsSheet.listener;
                // Closing is reported only if a listener is set.
                if (listener != null) {
                    listener.onClosed();
                    return;
                }
                return;
            case 16:
                ConfirmationSheet confirmationSheet = (ConfirmationSheet) this.target;
                int sheetFlag = ConfirmationSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(confirmationSheet, "this$0");
                ConfirmationSheet.Callback callback = confirmationSheet.callback;
                // Dismissal is reported only if a callback is set.
                if (callback != null) {
                    callback.onDismiss();
                    return;
                }
                return;
            case 17:
                HomeFragmentBase homeFragmentBase = (HomeFragmentBase) this.target;
                int homeFlag = HomeFragmentBase.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(homeFragmentBase, "this$0");
                // Opens the publication picker with false.
                homeFragmentBase.openPublicationPicker(false);
                return;
            case 18:
                HomeFragment homeFragment = (HomeFragment) this.target;
                HomeFragment.Companion homeCompanion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HubViewModel viewModel = homeFragment.getViewModel();
                // Puts the hub into the Error UI state and marks its load state as Opened.
                viewModel.uiStateLiveData.setValue(new ViewState.Error());
                viewModel.loadState = HubViewModel.LoadState.Opened;
                // Old subscriptions are cleared before the new one is added, so repeated clicks
                // leave one RefreshEvent listener rather than several.
                viewModel.disposables.clear();
                // Refresh events are debounced by one second: a burst of events less than a second
                // apart reaches HubEventListener once, after the last one. Work is subscribed on
                // the io scheduler and delivered on the main thread.
                viewModel.disposables.add(RxBus.instance.listen(RefreshEvent.class).debounce(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HubEventListener(viewModel, 1)));
                return;
            case 19:
                CatalogFragment catalogFragment = (CatalogFragment) this.target;
                CatalogFragment.Companion catalogCompanion = CatalogFragment.Companion;
                Intrinsics.checkNotNullParameter(catalogFragment, "this$0");
                CatalogViewModel catalogViewModel = catalogFragment.viewModel;
                // A null viewModel makes the helper throw, and throw null only closes the branch
                // for Java's flow rules.
                if (catalogViewModel != null) {
                    // Acts only while the Publications tab is showing. It clears the search,
                    // refreshes the catalog for the active account with true, then reloads the
                    // view model.
                    if (catalogViewModel.currentScreen.getValue() == SearchTab.Publications) {
                        catalogViewModel.clearSearch();
                        CatalogRefresher.refresh(AppComponent3.getInstance().getAccountManager().getActiveAccount(), true);
                        catalogViewModel.reload();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 20:
                MyLibraryViewModel myLibraryViewModel = (MyLibraryViewModel) this.target;
                int actionsFlag = ToolbarActionsView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(myLibraryViewModel, "$model");
                // Sets preventCleanup to true on the library model.
                myLibraryViewModel.updatePreventCleanup(true);
                return;
            case 21:
                PageSliderAdapter pageSliderAdapter = (PageSliderAdapter) this.target;
                Objects.requireNonNull(pageSliderAdapter);
                // The clicked view must be a PageSliderPageView, or the cast throws.
                pageSliderAdapter.onPageClicked((PageSliderPageView) view);
                return;
            case 22:
                PageSliderView pageSliderView = (PageSliderView) this.target;
                int sliderFlag = PageSliderView.DEFAULT_FLAG;
                // Closes the page slider.
                pageSliderView.setOpen(false);
                return;
            case 23:
                BillingManager billingManager = (BillingManager) this.target;
                BillingManager.Companion billingCompanion = BillingManager.Companion;
                Intrinsics.checkNotNullParameter(billingManager, "this$0");
                // Throws NullPointerException, naming "view", when the clicked view is null;
                // otherwise the manager handles the action for that view.
                Intrinsics.checkNotNullExpressionValue(view, "view");
                billingManager.onActionClicked(view);
                return;
            case 24:
                RadioFragment radioFragment = (RadioFragment) this.target;
                RadioFragment.Companion radioCompanion = RadioFragment.Companion;
                ArrayList items = radioFragment.getViewModel().menuItems;
                // When the view model has no menu items, the click does nothing.
                if (items != null) {
                    PopupMenuWindow popupMenuWindow = PopupMenuWindow.create(view.getContext());
                    Iterator iterator = items.iterator();
                    // Each item's click action is replaced by a handler tied to this new popup and
                    // the fragment, so handlers from an earlier popup are overwritten.
                    while (iterator.hasNext()) {
                        ((ToolbarMenuItem) iterator.next()).clickAction = new MenuClickHandler(popupMenuWindow, radioFragment, 4);
                    }
                    MenuAdapter menuAdapter = new MenuAdapter(view.getContext(), items);
                    menuAdapter.itemLayout = R.layout.menu_list_item_light_noicon;
                    menuAdapter.headerLayout = R.layout.menu_list_item_header_light;
                    // The popup anchors to the radio_toolbar_toc view looked up from the clicked
                    // view.
                    popupMenuWindow.anchor = view.findViewById(R.id.radio_toolbar_toc);
                    popupMenuWindow.setAdapter(menuAdapter);
                    popupMenuWindow.show();
                    return;
                }
                return;
            case 25:
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) this.target;
                TranslationBadgeView translationBadgeView = articleDetailsView.translationBadge;
                boolean autoTranslate = true;
                // The popup is offered only when translation is enabled in the reading options.
                if (articleDetailsView.readingContext.options.translationEnabled) {
                    ContextThemeWrapper themedContext = new ContextThemeWrapper(articleDetailsView.getContext(), R.style.Theme_Pressreader);
                    TranslationPopup translationPopup = new TranslationPopup(themedContext);
                    // The source mode pairs the article's language code with its display name from
                    // Locale, for example "fr" and "French" in an English locale.
                    ArticleDisplayOptions.DisplayMode displayMode = new ArticleDisplayOptions.DisplayMode(articleDetailsView.article.language, new Locale(articleDetailsView.article.language).getDisplayName(), null);
                    // autoTranslate turns false only when the badge is not in AUTO_TRANSLATION and
                    // the view is not in TextView mode. Either condition alone keeps it true.
                    if (!(translationBadgeView.mode == TranslationBadgeView.Mode.AUTO_TRANSLATION) && articleDetailsView.mode != DisplayMode.TextView) {
                        autoTranslate = false;
                    }
                    translationPopup.setup(displayMode, articleDetailsView.languages, TranslationSource.ARTICLE_DETAILS, AnalyticsEvents.FlowType.DOWNLOADED_ARTICLE, autoTranslate, new TranslationCallback(articleDetailsView));
                    // The popup is shown at the translation badge.
                    translationPopup.showAt(translationBadgeView);
                    return;
                }
                return;
            case 26:
                CommentsThreadView commentsThreadView = (CommentsThreadView) this.target;
                // interceptAction gets the first chance at the pending action. The action runs
                // here only when interceptAction returns false.
                if (!commentsThreadView.interceptAction(commentsThreadView.pendingAction)) {
                    commentsThreadView.pendingAction.run();
                    return;
                }
                return;
            case 27:
                CopyArticleView copyArticleView = (CopyArticleView) this.target;
                // The text must be a Spannable for the cast. Selecting everything before the long
                // click gives that long click the whole article as its selection.
                Selection.selectAll((Spannable) copyArticleView.textView.getText());
                copyArticleView.textView.performLongClick();
                return;
            case 28:
                FollowButton followButton = (FollowButton) this.target;
                // The new state is the opposite of item.followed. For example, if followed is
                // true, false is sent and following becomes false at once.
                boolean follow = !followButton.item.followed;
                followButton.following = follow;
                CompositeDisposable disposableBag = followButton.disposables;
                // The request runs on the io scheduler and its result arrives on the main thread.
                Completable single = new FollowRequest(6).send(followButton.service, followButton.item.publicationId, follow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                TaskRunnable taskRunnable = new TaskRunnable(followButton, 8);
                // On failure the error is logged, following goes back to item.followed and the
                // button redraws. On success the TaskRunnable with kind 8 runs.
                CallbackCompletableObserver consumerObserver = new CallbackCompletableObserver(th -> {
                    timber.log.Timber.e(th);
                    followButton.following = followButton.item.followed;
                    followButton.updateState();
                }, taskRunnable);
                single.subscribe(consumerObserver);
                // Adding the observer to the button's disposables ties the request to that bag, so
                // disposing the bag stops it.
                disposableBag.add(consumerObserver);
                // Redraws straight after subscribing, so the new state shows before the request
                // finishes.
                followButton.updateState();
                return;
            default:
                ((ArticleToolsBlock.ActionHandler) this.target).onToolClicked(view);
                return;
        }
    }
}
