/*
 * Turns a view click into one of many screen actions, picked by the integer kind and carried out
 * on the object held in target. The constructor pairs a target with a kind, and onClick casts
 * target to the type that kind's branch expects. A mismatched pair fails with ClassCastException
 * only when the click happens. Most branches check the cast target for null, then make one or two
 * calls on it: go back through a router, open a dialog, reload a view model or navigate. No branch
 * reads the clicked view passed to onClick.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.evsanor.pressreader.android.ArticleImageGalleryFragment;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.newspaperview.PageViewToolbar;
import com.evsanor.pressreader.android.oem.publications.view.ToolbarActionsView;
import com.evsanor.pressreader.android.pageslider.PageSliderView;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.CommentsListener;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock;
import com.evsanor.pressreader.android.search.SearchView;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import app.flow.ArticleFlowTextViewFragment;
import listeners.ClickListener;
import catalog.CatalogFragment;
import app.newspapers.CatalogViewModel;
import app.search.state.SearchTab;
import common.ValueChecks;
import app.di.AppComponent3;
import dialogs.CollectionOpener;
import dialogs.ReadingOptionsDialog;
import events.ToolbarEvent;
import app.home.HomeFragment;
import kotlin.jvm.internal.Intrinsics;
import app.library.MyLibraryViewModel;
import onboarding.OnboardingFragment;
import app.order.OrderFragment;
import publications.PublicationsFragment;
import app.article.ArticleFragment;
import app.feed.views.RecommendedCardViewHolder;
import app.webview.WebViewDialog;
import searchui.AdvancedSearchListener;
import searchui.SearchToolbarHandler;
import app.onboarding.OnboardingStatusController;
import app.dispatch6.MySubscriptionsFragment;
import subscriptions.SubscriptionDetailsFragment;
import text.TextViewUtils;
import util.ContextUtils;
import welcome.WelcomeFragment;

import java.util.Objects;

/**
 * Holds no state beyond the two final fields, so one instance always performs the same action on
 * the same object.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 20 each have their own branch in onClick, and any other value takes the default
     * branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch chosen by kind; for example, kind 6 needs
     * a HomeFragment and kind 15 a SeekBar.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 4 reads this: it stays 1 unless the article is right to left, where it becomes
        // -1.
        int offset = 1;
        switch (this.kind) {
            case 0:
                ArticleImageGalleryFragment articleImageGalleryFragment = (ArticleImageGalleryFragment) this.target;
                ArticleImageGalleryFragment.Companion companion = ArticleImageGalleryFragment.Companion;
                // Throws NullPointerException, naming "this$0", if target is null, so showImage is
                // never reached with a null fragment.
                Intrinsics.checkNotNullParameter(articleImageGalleryFragment, "this$0");
                // Always jumps to index 1, whatever image is on screen.
                articleImageGalleryFragment.showImage(1);
                return;
            case 1:
                SubscriptionDetailsFragment subscriptionDetailsFragment = (SubscriptionDetailsFragment) this.target;
                int detailsFlag = SubscriptionDetailsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(subscriptionDetailsFragment, "this$0");
                RouterFragment routerFragment = subscriptionDetailsFragment.getRouterFragment();
                // When the fragment has no router fragment, the click does nothing.
                if (routerFragment != null) {
                    routerFragment.handleBack();
                    return;
                }
                return;
            case 2:
                MySubscriptionsFragment mySubscriptionsFragment = (MySubscriptionsFragment) this.target;
                int subscriptionsFlag = MySubscriptionsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(mySubscriptionsFragment, "this$0");
                // The dialog router is passed in so the options dialog opens through this
                // fragment's router.
                mySubscriptionsFragment.getPageController().showSubscriptionOptions(mySubscriptionsFragment.getDialogRouter());
                return;
            case 3:
                // The target here is a View rather than a fragment, and the dialog takes that
                // view's context.
                View targetView = (View) this.target;
                int initialPosition = ArticleFlowTextViewFragment.initialPosition;
                Intrinsics.checkNotNullParameter(targetView, "$this_apply");
                Context context = targetView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                new ReadingOptionsDialog(context).show();
                return;
            case 4:
                ArticleFragment articleFragment = (ArticleFragment) this.target;
                ArticleFragment.Companion articleCompanion = ArticleFragment.Companion;
                Intrinsics.checkNotNullParameter(articleFragment, "this$0");
                // Worked case: a right-to-left article turns the step into -1, so
                // scrollByOffset(-1) moves the other way from scrollByOffset(1) for left-to-right
                // text.
                if (articleFragment.rightToLeft) {
                    offset = -1;
                }
                articleFragment.scrollByOffset(offset);
                return;
            case 5:
                PageViewToolbar pageViewToolbar = (PageViewToolbar) this.target;
                int toolbarFlag = PageViewToolbar.DEFAULT_FLAG;
                // Fails fast with NullPointerException before onAction if the toolbar is null.
                Objects.requireNonNull(pageViewToolbar);
                // Sends the TextView toolbar action with no payload.
                pageViewToolbar.onAction(ToolbarEvent.Action.TextView, null);
                return;
            case 6:
                HomeFragment homeFragment = (HomeFragment) this.target;
                HomeFragment.Companion homeCompanion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getViewModel().reload();
                return;
            case 7:
                CatalogFragment catalogFragment = (CatalogFragment) this.target;
                CatalogFragment.Companion catalogCompanion = CatalogFragment.Companion;
                Intrinsics.checkNotNullParameter(catalogFragment, "this$0");
                CatalogViewModel catalogViewModel = catalogFragment.viewModel;
                // A null viewModel means the fragment's property was never set. The helper below
                // then throws, and the throw null line only closes the branch for Java's flow
                // rules.
                if (catalogViewModel != null) {
                    SearchTab searchTab = SearchTab.PublicationsSearch;
                    // The tab is stored before onScreenChanged runs, so that call already sees
                    // PublicationsSearch in currentScreen.
                    catalogViewModel.currentScreen.setValue(searchTab);
                    catalogViewModel.onScreenChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 8:
                MyLibraryViewModel myLibraryViewModel = (MyLibraryViewModel) this.target;
                int actionsFlag = ToolbarActionsView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(myLibraryViewModel, "$model");
                // Copies every loaded issue into the selection, then pushes the same selection
                // object to the subject so its subscribers see the full selection.
                myLibraryViewModel.selectedIssues.addAll(myLibraryViewModel.loadedIssues);
                myLibraryViewModel.selectedIssuesSubject.onNext(myLibraryViewModel.selectedIssues);
                return;
            case 9:
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.target;
                int onboardingFlag = OnboardingFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // Resetting and completing onboarding happen only when the config enables it, but
                // page 0 is shown in both cases.
                if (AppComponent3.getInstance().getConfig().onboarding.enabled) {
                    OnboardingStatusController.Companion.reset();
                    AppComponent3.getInstance().getSettings().completeOnboarding();
                }
                onboardingFragment.showPage(0);
                return;
            case 10:
                PageSliderView pageSliderView = (PageSliderView) this.target;
                int sliderFlag = PageSliderView.DEFAULT_FLAG;
                // Resolves the activity from the slider's context and acts as if Back were pressed
                // there.
                ContextUtils.getActivity(pageSliderView.getContext()).onBackPressed();
                return;
            case 11:
                WelcomeFragment welcomeFragment = (WelcomeFragment) this.target;
                int welcomeFlag = WelcomeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(welcomeFragment, "this$0");
                // Home is opened through the fragment's main router before the fragment finishes
                // itself.
                AppComponent3.getInstance().getNavigation().openHome(welcomeFragment.getMainRouter());
                welcomeFragment.finish();
                return;
            case 12:
                PublicationsFragment publicationsFragment = (PublicationsFragment) this.target;
                PublicationsFragment.Companion publicationsCompanion = PublicationsFragment.Companion;
                Intrinsics.checkNotNullParameter(publicationsFragment, "this$0");
                Bundle bundle = new Bundle();
                // The picker is opened in edit mode under request code 41001, and this fragment is
                // set as its target controller.
                bundle.putString("MODE_KEY", "MODE_EDIT_PUBLICATIONS");
                publicationsFragment.getPageController().showPublicationPicker(publicationsFragment.getDialogRouter(), bundle, 41001).setCustomTargetController(publicationsFragment);
                return;
            case 13:
                RawCommentsThreadView rawCommentsThreadView = (RawCommentsThreadView) this.target;
                // With no thread set, the click opens the article page from its stats. With a
                // thread, it opens the comments through the listener with null and 0.
                if (!ValueChecks.isSet(rawCommentsThreadView.thread)) {
                    ArticleDetailsView.launchPageFromStats(((CommentsListener) rawCommentsThreadView.listener).articleDetailsView);
                    return;
                } else {
                    ((CommentsListener) rawCommentsThreadView.listener).openComments(null, 0);
                    return;
                }
            case 14:
                CollectionOpener collectionOpener = (CollectionOpener) this.target;
                // Opens the opener's own collection, with false as the last argument.
                collectionOpener.open(collectionOpener.collection, new androidx.activity.g_2(collectionOpener, 11), false);
                return;
            case 15:
                SeekBar seekBar = (SeekBar) this.target;
                TextViewUtils.INSTANCE.init();
                // Integer midpoint of the bar. Example: max 10 gives (10 + 1) / 2 = 5, so a stored
                // offset of -2 puts progress at 3 and an offset of 0 puts it at the middle.
                int half = (seekBar.getMax() + 1) / 2;
                seekBar.setProgress(AppComponent3.getInstance().getSettings().getTextSizeOffset() + half);
                return;
            case 16:
                ClickListener clickListener = (ClickListener) this.target;
                RecommendedCardViewHolder.Companion cardCompanion = RecommendedCardViewHolder.Companion;
                Intrinsics.checkNotNullParameter(clickListener, "$listener");
                // Reports a submit with false to the card's listener.
                clickListener.onSubmitClicked(false);
                return;
            case 17:
                ArticleToolsBlock articleToolsBlock = (ArticleToolsBlock) this.target;
                int toolsFlag = ArticleToolsBlock.DEFAULT_FLAG;
                Objects.requireNonNull(articleToolsBlock);
                Context toolsContext = articleToolsBlock.getContext();
                // Same reading options dialog as kind 3, but built from the tools block's context.
                new ReadingOptionsDialog(toolsContext).show();
                return;
            case 18:
                SearchView searchView = ((SearchToolbarHandler) this.target).owner.searchView;
                // The keyboard is hidden first so it does not cover the dialog.
                searchView.hideKeyboard();
                // The dialog is built only on the first click and kept on the search view. Later
                // clicks reuse it and only refresh the query it shows.
                if (searchView.advancedSearchDialog == null) {
                    Activity activity = searchView.getActivity();
                    Service service = AppComponent3.getInstance().getServiceManager().getService();
                    WebViewDialog webViewDialog = new WebViewDialog(activity, null, service);
                    searchView.advancedSearchDialog = webViewDialog;
                    webViewDialog.searchView = searchView;
                    // Wires the new dialog back to this search view so its results reach the
                    // search view.
                    webViewDialog.host = new AdvancedSearchListener(searchView);
                }
                searchView.advancedSearchDialog.showAdvancedSearch(searchView.getQuery());
                return;
            case 19:
                OrderFragment orderFragment = (OrderFragment) this.target;
                int requestNone = OrderFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                // Starts the issue download first, then records the click for analytics.
                OrderFragment.downloadIssueDefault$default(orderFragment, 0, true, 4);
                View okButton = orderFragment.okButton;
                Object tag;
                // The analytics label is the OK button's tag when that tag is a String. A missing
                // button, a null tag or a non-String tag all give "". For example, tag "monthly"
                // is sent as "monthly" and an Integer tag is sent as "".
                if (okButton != null) {
                    tag = okButton.getTag();
                } else {
                    tag = null;
                }
                String tagText = null;
                if (tag instanceof String) {
                    tagText = (String) tag;
                }
                String label = tagText == null ? "" : tagText;
                orderFragment.getAnalyticsService().trackOrderClick(label);
                return;
            case 20:
                com.evsanor.pressreader.android.view.SearchView searchBar = (com.evsanor.pressreader.android.view.SearchView) this.target;
                int searchFlag = com.evsanor.pressreader.android.view.SearchView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(searchBar, "this$0");
                // Closes the search bar, passing true.
                searchBar.close(true);
                return;
            default:
                ((com.twitter.sdk.android.tweetcomposer.a_2.b_2) ((ComposerView) this.target).j).this$0.a();
                return;
        }
    }
}
