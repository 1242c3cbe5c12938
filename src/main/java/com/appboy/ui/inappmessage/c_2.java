/*
 * Is a second multi-target click listener built the same way as the one in b_2. A stored action id
 * selects a branch, and the stored target is cast to the type that branch expects. Branches cover
 * dialog completion, back and close handling, retrying failed loads, account and payment entry
 * points, header and filter callbacks, comment and video dialogs, and options toggling. Ids 0 to
 * 28 have explicit branches; any other id falls to the default, which needs an ArticleCardHolder.
 * Several branches act only when an optional listener, router or view model is present, and
 * otherwise do nothing.
 */
package com.appboy.ui.inappmessage;

import app.dispatch.AccountDetailsFragment;
import app.dispatch.AccountsFragment;
import app.dispatch.AccountsFragment2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.registration.view.CreateAccountView;
import com.evsanor.pressreader.android.accounts.registration.view.RequestUserInfoView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.flow.base.FlowFragment;
import com.evsanor.pressreader.android.localstore.LocalStoreToolBar;
import com.evsanor.pressreader.android.oem.fragment.kym.KymWebViewerFragment;
import com.evsanor.pressreader.android.publications.view.FeaturedPublicationsHeaderView;
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView;
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar;
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView;
import com.evsanor.pressreader.android.reading.nativeflow.CommentsListener;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;

import app.di.AppComponent3;

import java.util.Objects;

import app.channelscreen.ChannelsFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.flow.ArticleFlowTextViewFragment;

import app.publications.SearchViewModel2;
import app.publications.hub.PublicationDetailsFragment;

import app.util.AppUtils;

import app.callbacks2.ReaderActivity;
import app.callbacks2.DismissClickListener;

import app.core.InAppUpdater;
import app.core.Resource;
import app.core.DialogClickListener2;

import app.fragments.OemOrderFragment;
import app.fragments.MoreFragment;
import app.fragments.ActionSheetFragment;

import app.input.InputDialogFragment;

import app.util2.h_2;
import kotlin.jvm.internal.Intrinsics;

import analytics.ActionDispatcher;

import app.payment.PaymentEvent;
import payment.PaymentOptionsDialog;
import payment.PaymentViewModel;

import app.library.NewspaperDetailsViewModel;

import app.home.HomeFragment;

import app.payment.BundlesPaymentOptionsFragment;

import app.feed.views.ArticleCardHolder;

import app.channels.ChannelsViewModel;

import app.catalog.filter.ServiceResourceLoader;

import app.popup.BottomSheetDialog;

import app.menu.MenuAdapter;

import app.opener.CollectionOpener;

import app.collections.CollectionsFragment;

import app.pages.ArticleActions;

import app.options.OptionItem;
import app.options.OptionsAdapter;

public final class c_2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It is unchecked, so any value outside 0 to 28 runs the
     * ArticleCardHolder default.
     */
    public final int a;
    /**
     * Must match the cast of the selected branch. Id 14 takes a view model and id 18 an adapter,
     * not a fragment or view.
     */
    public final Object b;

    /**
     * The target comes first and the id second, the same order as b_2's constructor.
     */
    public c_2(final Object target, final int actionId) {
        this.a = actionId;
        this.b = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (a) {
            // Uses a different static helper on the wrapper than id 0 in b_2.
            case 0: DefaultInAppMessageViewWrapper.a((DefaultInAppMessageViewWrapper) b, view); break;
            case 1: {
                InputDialogFragment inputDialog = (InputDialogFragment) b;
                InputDialogFragment.Companion companion = InputDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(inputDialog, "this$0");
                // Completes the input dialog with true and false; the Cancel-style path in b_2 id
                // 2 dismisses instead.
                inputDialog.complete(true, false);
            }
            break;
            // The listener field is read without a null check, so an unset listener throws
            // NullPointerException on click.
            case 2: ((CreateAccountView) b).listener.onSubmit(); break;
            case 3: ((RequestUserInfoView) b).listener.onContinue(); break;
            case 4: {
                AccountDetailsFragment fragment = (AccountDetailsFragment) b;
                int defaultValue = AccountDetailsFragment.DEFAULT_VALUE;
                // The parent host may be absent; in that case the close request is dropped.
                AccountsFragment2.AccountsHost accountsHost = fragment.findParentListener();
                if (accountsHost != null) {
                    accountsHost.onClose();
                }
            }
            break;
            case 5: {
                AccountsFragment accountsFragment = (AccountsFragment) b;
                AccountsFragment.AccountsFragmentCompanion companion = AccountsFragment.companion;
                Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
                // Reading the router before it is assigned throws Kotlin's
                // UninitializedPropertyAccessException.
                RouterFragment menuRouter = accountsFragment.menuRouterFragment;
                if (menuRouter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuRouterFragment");
                    throw null;
                }
                menuRouter.handleBack();
            }
            break;
            case 6: {
                InAppUpdater inAppUpdater = (InAppUpdater) b;
                Intrinsics.checkNotNullParameter(inAppUpdater, "this$0");
                inAppUpdater.updateManager.a();
                break;
            }
            case 7: {
                // The target is held as a FlowFragment but cast to ArticleFlowTextViewFragment, so
                // it must be that subclass.
                FlowFragment flowFragment = (ArticleFlowTextViewFragment) b;
                Intrinsics.checkNotNullParameter(flowFragment, "this$0");
                int initialPosition = ArticleFlowTextViewFragment.initialPosition;
                flowFragment.onTextViewClick();
            }
            break;
            case 8: {
                FlowFragment flowFragment = (FlowFragment) b;
                int flag = FlowFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(flowFragment, "this$0");
                // Builds the overflow menu from the fragment's menu items and context on each
                // click, so changes to the items show up the next time it opens.
                BottomSheetDialog popup = BottomSheetDialog.create(flowFragment.getContext());
                MenuAdapter adapter = new MenuAdapter(flowFragment.getContext(), flowFragment.getMenuItems());
                // The width is 240 scaled by h_2.m and truncated by the int cast; for example, a
                // factor of 1.5 gives 360.
                popup.setWidth((int) (240 * h_2.m));
                popup.gravity = 5;
                popup.setAdapter(adapter);
                // The listener is attached before show, so the first selection in the popup is
                // delivered.
                popup.listener = flowFragment.getMenuListener();
                popup.show();
                // Keeps a reference to the popup that is now showing.
                flowFragment.menuPopup = popup;
                break;
            }
            case 9: ArticleActions.from(((LocalStoreToolBar) b).getContext()).onBackPressed(); break;
            case 10: {
                ChannelsFragment channelsFragment = (ChannelsFragment) b;
                ChannelsFragment.Companion companion = ChannelsFragment.Companion;
                Intrinsics.checkNotNullParameter(channelsFragment, "this$0");
                ChannelsViewModel channelsViewModel = channelsFragment.getViewModel();
                ServiceResourceLoader sourceRepository = channelsViewModel.sourceRepository;
                // If either channels or categories failed, both are reset to Loading, so a retry
                // reloads both even when only one failed.
                if (AppUtils.isError(sourceRepository.channelsResult) || AppUtils.isError(sourceRepository.categoriesResult)) {
                    sourceRepository.channelsResult = new Resource.Loading<>();
                    sourceRepository.categoriesResult = new Resource.Loading<>();
                }
                // A failed sources result is reset to Loading and the subscriptions are told to
                // act before reloading. Other states reload without that step.
                if (channelsViewModel.sourcesResult instanceof Resource.Failure) {
                    channelsViewModel.sourcesResult = new Resource.Loading<>();
                    channelsViewModel.subscriptions.a();
                }
                // Runs on every click, after any resets above.
                channelsViewModel.loadSources();
                break;
            }
            case 11: {
                CollectionsFragment collectionsFragment = (CollectionsFragment) b;
                CollectionsFragment.Companion companion = CollectionsFragment.Companion;
                Intrinsics.checkNotNullParameter(collectionsFragment, "this$0");
                // Closes the collections screen; compare b_2 id 9, which reloads it instead.
                collectionsFragment.finish();
                break;
            }
            case 12: {
                MoreFragment moreFragment = (MoreFragment) b;
                int defaultFlag = MoreFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // An empty account link shows the in-app account details screen. Any other link
                // opens through the page controller.
                String link = moreFragment.moreViewModel.settings.accountLink;
                if (link.length() == 0) {
                    RouterFragment childRouterFragment = moreFragment.childRouterFragment;
                    if (childRouterFragment != null) {
                        // The stack is cleared first, so the account details fragment is opened
                        // onto an empty child stack.
                        childRouterFragment.clearStack();
                        // In master-detail layout the last two arguments are false and true;
                        // otherwise they are true and false.
                        AccountDetailsFragment fragment = AccountDetailsFragment.newInstance(moreFragment.getCurrentService(), !moreFragment.isMasterDetail, moreFragment.isMasterDetail);
                        RouterFragment routerFragment = moreFragment.childRouterFragment;
                        if (routerFragment != null) {
                            // Kotlin default-argument call: mask 6 is binary 110, so the second
                            // and third arguments take their defaults and the two nulls passed are
                            // ignored.
                            RouterFragment.openFragmentDefault(routerFragment, fragment, null, null, 6, null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                        throw null;
                    }
                } else {
                    ArticleActions pageController = moreFragment.getPageController();
                    Fragment routerFragment2 = moreFragment.getRouterFragment();
                    // With no router fragment, openLink receives a null activity.
                    pageController.openLink(routerFragment2 != null ? routerFragment2.getActivity() : null, link);
                }
            }
            break;
            case 13: {
                ActionSheetFragment actionSheet = (ActionSheetFragment) b;
                ActionSheetFragment.Companion companion = ActionSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(actionSheet, "this$0");
                ActionSheetFragment.Listener listener = actionSheet.listener;
                if (listener != null) {
                    // Secondary-button counterpart of b_2 id 11, which calls onPrimaryAction.
                    listener.onSecondaryAction();
                }
            }
            break;
            case 14: {
                NewspaperDetailsViewModel vm = (NewspaperDetailsViewModel) b;
                OemOrderFragment.Companion companion = OemOrderFragment.Companion;
                // The target is a captured view model ("$vm"), not a fragment, even though the
                // companion is read from OemOrderFragment.
                Intrinsics.checkNotNullParameter(vm, "$vm");
                vm.requestDownload(2, false);
            }
            break;
            case 15: KymWebViewerFragment.onCloseClick((KymWebViewerFragment) b, view); break;
            case 16: {
                HomeFragment homeFragment = (HomeFragment) b;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                RouterFragment routerFragment = homeFragment.getRouterFragment();
                if (routerFragment != null) {
                    routerFragment.handleBack();
                }
            }
            break;
            case 17: {
                BundlesPaymentOptionsFragment bundlesPaymentOptionsFragment = (BundlesPaymentOptionsFragment) b;
                BundlesPaymentOptionsFragment.Companion companion = BundlesPaymentOptionsFragment.companion;
                Intrinsics.checkNotNullParameter(bundlesPaymentOptionsFragment, "this$0");
                PaymentViewModel vm = bundlesPaymentOptionsFragment.getViewModel();
                // Throws NullPointerException if the fragment returns no view model, before any
                // event is built.
                Objects.requireNonNull(vm);
                Bundle bundle = new Bundle();
                // The flag in this bundle travels with the authorize-account event, together with
                // the 2002 value passed next.
                bundle.putBoolean("return_to_payment", true);
                vm.postEvent(new PaymentEvent.AccountAction(PaymentEvent.AccountActionType.AuthorizeAccount, bundle, 2002));
            }
            break;
            case 18: {
                OptionsAdapter optionsAdapter = (OptionsAdapter) b;
                Objects.requireNonNull(optionsAdapter);
                // Each option view must carry its OptionItem as its tag; any other tag type fails
                // the cast.
                optionsAdapter.select((OptionItem) view.getTag());
                break;
            }
            case 19: {
                PaymentOptionsDialog dialog = (PaymentOptionsDialog) b;
                PaymentOptionsDialog.Companion companion = PaymentOptionsDialog.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ReaderActivity activity = dialog.getActivityAsBase();
                dialog.dismiss();
                // Unlike b_2 id 15, this path checks only availability, not completion, and passes
                // true to openPayment.
                if (dialog.getState().isAvailable()) {
                    dialog.openPayment(activity, true);
                }
            }
            break;
            case 20: {
                PublicationDetailsFragment publicationDetailsFragment = (PublicationDetailsFragment) b;
                PublicationDetailsFragment.Companion companion = PublicationDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(publicationDetailsFragment, "this$0");
                // A null router means the back click is ignored.
                RouterFragment router = publicationDetailsFragment.getRouterFragment();
                if (router != null) {
                    router.handleBack();
                }
            }
            break;
            case 21: {
                FeaturedPublicationsHeaderView featuredPublicationsHeaderView = (FeaturedPublicationsHeaderView) b;
                int flag = FeaturedPublicationsHeaderView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(featuredPublicationsHeaderView, "this$0");
                FeaturedPublicationsHeaderView.Listener headerListener = featuredPublicationsHeaderView.listener;
                if (headerListener != null) {
                    // The header click is forwarded only when a listener is set.
                    headerListener.onHeaderClick();
                }
            }
            break;
            case 22: {
                PublicationsFilterView publicationsFilterView = (PublicationsFilterView) b;
                int flag = PublicationsFilterView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(publicationsFilterView, "this$0");
                PublicationsFilterView.Listener listener = publicationsFilterView.listener;
                if (listener != null) {
                    // Filter clicks are dropped when no listener is set.
                    listener.onFilterClick();
                }
            }
            break;
            case 23: {
                PublicationsListToolbar publicationsListToolbar = (PublicationsListToolbar) b;
                int flag = PublicationsListToolbar.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(publicationsListToolbar, "this$0");
                Function0<Unit> function0 = publicationsListToolbar.onBackClick;
                if (function0 != null) {
                    // The back callback is an optional Kotlin lambda; if it is unset, nothing
                    // happens.
                    function0.invoke();
                }
            }
            break;
            case 24: {
                SearchResultsArticlesView searchResultsArticlesView = (SearchResultsArticlesView) b;
                SearchResultsArticlesView.ThemeContextFactory companion = SearchResultsArticlesView.ThemeContextFactory;
                Intrinsics.checkNotNullParameter(searchResultsArticlesView, "this$0");
                // If the reference yields no view model, the pending query is not flushed and the
                // click does nothing.
                SearchViewModel2 searchViewModel2 = searchResultsArticlesView.viewModelRef.get();
                if (searchViewModel2 != null) {
                    searchViewModel2.flushPendingArticleQuery();
                }
            }
            break;
            case 25: {
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) b;
                ColorDrawable colorDrawable = ArticleDetailsView.BACKGROUND_DRAWABLE;
                // Dismisses the article; b_2 id 20 restores the original article instead.
                articleDetailsView.dismissArticle();
            }
            break;
            case 26: {
                AddCommentView addCommentView = (AddCommentView) b;
                int flag = AddCommentView.DEFAULT_FLAG;
                // When video cannot be attached, the click shows nothing.
                if (addCommentView.canAttachVideo()) {
                    Context context = addCommentView.getContext();
                    ActionDispatcher actionDispatcher = new ActionDispatcher(addCommentView, 27);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Pressreader_Info_Dialog_Alert);
                    // The title is read through the application-level context's resources, while
                    // the dialog itself uses the view's context.
                    builder.setTitle(AppComponent3.getInstance().context.getResources().getString(R.string.add_video));
                    AlertDialog.Builder params = builder;
                    // AlertDialog.Builder keeps only the last setView call. The null view and the
                    // layout id set here are both replaced by the inflated view passed below.
                    params.setView((View) null);
                    params.setView(R.layout.article_comments_add_video_url);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view2 = inflater.inflate(R.layout.article_comments_add_video_url, null, false);
                    builder.setView(view2);
                    // The OK handler reads the EditText from view2, the same inflated view passed
                    // to builder.setView.
                    EditText editText = (EditText) view2.findViewById(R.id.comments_video_url);
                    // The OK handler receives the dispatcher built above and the URL field, so it
                    // can act on the typed URL.
                    builder.setPositiveButton(android.R.string.ok, new DialogClickListener2(actionDispatcher, editText, 4));
                    // Cancel uses a shared listener instance rather than a new one per dialog.
                    builder.setNegativeButton(android.R.string.cancel, DismissClickListener.CANCEL);
                    builder.show();
                }
            }
            break;
            case 27: {
                RawCommentsThreadView rawCommentsThreadView = (RawCommentsThreadView) b;
                // The thread view's listener must be a CommentsListener, or the cast fails.
                // Comments open for the article of the details view that listener holds.
                ArticleDetailsView articleDetailsView = ((CommentsListener) rawCommentsThreadView.listener).articleDetailsView;
                articleDetailsView.listener.openComments(articleDetailsView.article);
                break;
            }
            case 28: {
                CollectionOpener collectionOpener = (CollectionOpener) b;
                // Only VISIBLE counts as shown. INVISIBLE and GONE both lead to showOptions, so
                // each click flips between the two.
                boolean isVisible = collectionOpener.optionsView.getVisibility() == View.VISIBLE;
                if (isVisible) {
                    collectionOpener.hideOptions();
                } else {
                    collectionOpener.showOptions();
                }
            }
            break;
            default: {
                // Reached by every id outside 0 to 28. The click is forwarded to the holder's card
                // view, firing that view's own listener.
                ArticleCardHolder articleCardHolder = (ArticleCardHolder) b;
                ArticleCardHolder.Companion companion = ArticleCardHolder.Companion;
                Intrinsics.checkNotNullParameter(articleCardHolder, "this$0");
                articleCardHolder.cardView.callOnClick();
            }
        }
    }
}
