/*
 * Passes LiveData updates on to one of several screens. Each instance holds a target and a kind;
 * onChanged casts the target and the value to the types for that kind and applies the update. The
 * kinds cover an articles fragment that builds its adapter and grid on the first success, a search
 * overlay, the payment events of a bundles options fragment, search pager and result adapters, a
 * hub header and hub filter, search result visibility, loading status and interests views, and
 * font changes of an article details view. A target that does not match its kind fails with
 * ClassCastException, and any kind not in the switch, 1 or above 10 included, goes to the font
 * case.
 */
package search.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ArticleActions;

import adapters.ItemAdapter;

import app.callbacks2.ReaderActivity;

import app.ui.binding.SearchBinding;

import callbacks.ErrorListener;

import app.catalog.Publication;

import app.di.AppComponent3;

import app.core.Resource;

import feed.GridSpacingDecoration;

import dialogs.PaymentDialogs;

import layouts.AdapterContext;

import text.TextViewUtils;

import extensions.AppExtensions;

import feed.CollectionListener;

import feed.CollectionLoader;

import app.publications.HubFilterSource;

import app.publications.SearchViewModel2;

import app.hub.InterestAdapter;

import app.hub.SearchPagerAdapter;

import items.ListEntry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import overlay.SearchOverlayFragment;

import app.payment.BundlesPaymentOptionsFragment;

import payment.CancelChooseOccupationListener;

import payment.ConfirmOccupationListener;

import payment.PaymentEventsRouter;

import prompts.Dialogs;

import app.publications.hub.PublicationsHubFragment;

import publications.HubHeaderFragment;

import app.publications.hub.SearchFragment;

import app.payment.PaymentEvent;

import app.search.state.SearchTab;

import reader.open.IssueOpenController;

import items.SearchResultType;

import app.util2.FeatureFlags;

import app.api.AndroidContext;

import viewmodel.ArticlesViewModel;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.publications.view.SearchResultsAllStatusView;
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView;
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestsView;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.view.SearchView;

import java.util.LinkedList;
import java.util.List;

// One observer class shared by several screens; kind selects the handler
public final class SearchEventObserver implements Observer {
    /**
     * Selects the case in onChanged and so fixes the types that target and value must have.
     */
    public final int kind;
    /**
     * The object the update is applied to, cast in each case to that case's screen type.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        // 0 is View.VISIBLE; it is used where a case shows a view.
        int visible = 0;
        // Filled only in the payment case, when the fragment holds an issue-opening controller.
        IssueOpenController openController = null;
        // Stays null unless the overlay's anchor view exists, which turns off the alpha
        // calculation.
        Integer anchorHeight = null;
        // Span count used for the spacing decoration when the fragment is not in grid mode.
        int defaultSpanCount = 1;
        switch(this.kind) {
        case 0:
            {
                ArticlesFragment fragment = (ArticlesFragment)this.target;
                Resource resource = (Resource)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null resource or a fragment with no view is ignored, so updates after the view
                // is gone do nothing.
                if (resource != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        // The loading status is shown for every resource state, including loading
                        // and failure, before success is checked.
                        AndroidContext.showLoadingStatus(resource, fragment.loadingStatus, null);
                        if (resource instanceof Resource.Success) {
                            String data = (String)((Resource.Success)resource).data;
                            RecyclerView recyclerView = fragment.recyclerView;
                            if (recyclerView != null) {
                                Context ctx = view.getContext();
                                // The loader and adapter are built only on the first success;
                                // later successes keep the first loader and adapter, even if their
                                // data differs.
                                if (fragment.adapter == null) {
                                    Service service = app.session.ServiceProvider.getCurrentService();
                                    ArticlesViewModel viewModel = fragment.viewModel;
                                    // The view model must already be set; otherwise the
                                    // uninitialized-property error is thrown.
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }

                                    Collection collection = viewModel.collection;
                                    // The loader is kept in the fragment so that the adapter built
                                    // next uses the same instance.
                                    CollectionLoader loader = fragment.collectionLoader = new CollectionLoader(service, data, collection);
                                    Intrinsics.checkNotNullExpressionValue(ctx, "context");
                                    loader.addListener(new CollectionListener(ctx));
                                    boolean useGrid = fragment.useGrid;
                                    CollectionLoader collectionLoader = fragment.collectionLoader;
                                    fragment.adapter = new ArticlesFragment.ArticlesAdapter(useGrid, ctx, fragment, collectionLoader);
                                }

                                TypedValue tv = new TypedValue();
                                // Reads the column-count integer resource into tv.data, resolving
                                // references.
                                ctx.getResources().getValue(R.integer.rss_column_count, tv, true);
                                // Example: with the resource at 3, grid mode gives a span count of
                                // 3 for the decoration and list mode gives 1.
                                int spanCount = fragment.useGrid ? tv.data : defaultSpanCount;
                                // Old decorations are cleared first, so repeated successes do not
                                // stack spacing.
                                FeatureFlags.clearDecorations(recyclerView);
                                recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount));
                                Toolbar toolbar = fragment.toolbar;
                                // Scroll listeners are cleared for the same reason; the toolbar
                                // listener is added again only when a toolbar exists.
                                recyclerView.clearOnScrollListeners();
                                if (toolbar != null) {
                                    recyclerView.addOnScrollListener(new ArticlesFragment.ToolbarScrollListener(toolbar));
                                }

                                int columns = tv.data;
                                // The manager always gets the resource column count; only the
                                // decoration uses 1 in list mode.
                                GridLayoutManager manager = new GridLayoutManager(ctx, columns);
                                ArticlesFragment.ArticlesAdapter articlesAdapter = fragment.adapter;
                                if (articlesAdapter != null) {
                                    // The span size lookup is set only when an adapter exists,
                                    // since it is built from that adapter.
                                    manager.setSpanSizeLookup(AppExtensions.spanSizeLookup(fragment.useGrid, articlesAdapter, tv.data));
                                }

                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(fragment.adapter);
                                ItemAdapter itemAdapter = fragment.adapter;
                                if (itemAdapter != null) {
                                    Context viewContext = view.getContext();
                                    // The adapter context is rebuilt on each success from the
                                    // view's current context.
                                    itemAdapter.adapterContext = new AdapterContext(viewContext, 0, 0);
                                }
                            }
                        }
                    }
                }
                return;
            }
        case 2:
            {
                SearchOverlayFragment fragment = (SearchOverlayFragment)this.target;
                SearchTab tab = (SearchTab)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing happens until the recycler exists; the tab value itself is not read.
                RecyclerView recycler = fragment.recycler;
                if (recycler != null) {
                    // prepareSearch runs before isSearchActive is read, so the state it reads is
                    // already prepared.
                    fragment.prepareSearch();
                    boolean searchActive = fragment.isSearchActive();
                    if (searchActive) {
                        SearchView searchView = fragment.searchView;
                        if (searchView != null) {
                            searchView.show();
                        }
                    } else {
                        SearchView searchView = fragment.searchView;
                        if (searchView != null) {
                            searchView.hide();
                        }
                    }

                    View anchor = fragment.anchor;
                    if (anchor != null) {
                        anchorHeight = anchor.getHeight();
                    }

                    // Alpha is worked out from the recycler and the anchor height only when search
                    // is inactive and an anchor exists; otherwise the content is fully opaque.
                    fragment.setContentAlpha(!searchActive && anchorHeight != null ? FeatureFlags.computeAlpha(recycler, anchorHeight.intValue()) : 1.0F);
                    // 4 is INVISIBLE: during a search the recycler keeps its space but is hidden,
                    // and the overlay is its opposite.
                    recycler.setVisibility(searchActive ? 4 : 0);
                    View overlayView = fragment.overlay;
                    if (overlayView != null) {
                        overlayView.setVisibility(!searchActive ? 4 : visible);
                    }
                }
                return;
            }
        case 3:
            {
                BundlesPaymentOptionsFragment fragment = (BundlesPaymentOptionsFragment)this.target;
                PaymentEvent event = (PaymentEvent)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each payment event type is handled in its own branch; event types with no branch
                // do nothing.
                if (event instanceof PaymentEvent.ShowMessage) {
                    fragment.showMessage(((PaymentEvent.ShowMessage)event).message, null);
                } else if (event instanceof PaymentEvent.DismissDialog) {
                    PaymentEvent.DismissDialog dismissDialog = (PaymentEvent.DismissDialog)event;
                    fragment.getDialogRouter();
                    Intrinsics.checkNotNullParameter(dismissDialog, "<this>");
                } else if (event instanceof PaymentEvent.AccountAction) {
                    PaymentEvent.AccountAction accountAction = (PaymentEvent.AccountAction)event;
                    PaymentEvent.AccountActionType type = accountAction.type;
                    switch(type) {
                    case RegisterAccount:
                        // Register and authorize both pass the fragment's dialog router, the
                        // bundle and the request code to the shared ArticleActions.
                        AppComponent3.getInstance().getArticleActions().registerAccount(fragment.getDialogRouter(), accountAction.bundle, accountAction.requestCode);
                        break;
                    case AuthorizeAccount:
                        AppComponent3.getInstance().getArticleActions().authorizeAccount(fragment.getDialogRouter(), accountAction.bundle, accountAction.requestCode);
                        break;
                    case Confirmation:
                        {
                            ArticleActions articleActions = AppComponent3.getInstance().getArticleActions();
                            RouterFragment dialogRouter = fragment.getDialogRouter();
                            Bundle bundle = accountAction.bundle;
                            int requestCode = accountAction.requestCode;
                            // A request code of -1 means no result is wanted. Any other code is
                            // stored under "requestForResult", creating a bundle if there is none;
                            // for example, code 7 with a null bundle gives a new bundle holding 7.
                            if (requestCode != -1) {
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putInt("requestForResult", requestCode);
                            }

                            DialogFragment dialog = articleActions.fragmentFactory.createAuthorizationFragment(bundle);
                            // On tablets the authorization fragment is shown as a dialog in the
                            // router's child fragment manager; on other devices it is opened as a
                            // screen through the router. A null router or a null manager shows
                            // nothing.
                            if (FeatureFlags.isTablet()) {
                                if (dialogRouter != null) {
                                    FragmentManager childFragmentManager = dialogRouter.getChildFragmentManager();
                                    if (childFragmentManager == null) {
                                        break;
                                    }
                                    dialog.show(childFragmentManager, "AuthorizationFragment");
                                }
                                break;
                            }

                            if (dialogRouter != null) {
                                RouterFragment.openFragmentDefault(dialogRouter, dialog, null, null, 6, null);
                            }
                            break;
                        }
                    default:
                        break;
                    }
                } else if (event instanceof PaymentEvent.PaymentError) {
                    // Error and confirmation dialogs need the base activity; when there is none,
                    // the event is dropped.
                    ReaderActivity activityAsBase = fragment.getActivityAsBase();
                    if (activityAsBase != null) {
                        PaymentDialogs.showPaymentError((PaymentEvent.PaymentError)event, activityAsBase);
                    }
                } else if (event instanceof PaymentEvent.Confirmed) {
                    ReaderActivity activityAsBase = fragment.getActivityAsBase();
                    if (activityAsBase != null) {
                        PaymentDialogs.showPaymentDialog((PaymentEvent.Confirmed)event, activityAsBase);
                    }
                } else if (event instanceof PaymentEvent.IssueAccess) {
                    PaymentEvent.IssueAccess issueAccess = (PaymentEvent.IssueAccess)event;
                    ReaderActivity activityAsBase = fragment.getActivityAsBase();
                    if (activityAsBase != null) {
                        // The controller is created on first use and kept in the fragment's
                        // disposables field, so later issue events reuse it.
                        if (fragment.disposables == null) {
                            fragment.disposables = AppComponent3.getInstance().createDialogs(activityAsBase);
                        }

                        IssueOpenController controller = fragment.disposables;
                        if (controller != null) {
                            // onComplete is replaced for each event, so completion always refers
                            // to the latest issue and fragment.
                            controller.onComplete = new ErrorListener(issueAccess, fragment, 3);
                            openController = controller;
                        }

                        if (openController != null) {
                            PaymentDialogs.openIssue(issueAccess, openController);
                        }
                    }
                } else if (event instanceof PaymentEvent.ShowErrorDialog) {
                    PaymentEvent.ShowErrorDialog showErrorDialog = (PaymentEvent.ShowErrorDialog)event;
                    // No dialog is shown while the fragment is finishing; requireActivity would
                    // throw if it were not attached.
                    if (!fragment.isFinishing()) {
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        Dialogs.showErrorDialog(activity, showErrorDialog.message, new PaymentEventsRouter(showErrorDialog));
                    }
                } else if (event instanceof PaymentEvent.ConfirmDialog) {
                    PaymentEvent.ConfirmDialog confirmDialog = (PaymentEvent.ConfirmDialog)event;
                    if (!fragment.isFinishing()) {
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        Dialogs.showConfirmationDialog(activity, new ConfirmOccupationListener(fragment, confirmDialog), new CancelChooseOccupationListener(fragment));
                    }
                }
                return;
            }
        case 4:
            {
                SearchPagerAdapter pagerAdapter = (SearchPagerAdapter)this.target;
                Resource res = (Resource)value;
                Intrinsics.checkNotNullParameter(pagerAdapter, "this$0");
                // Only a success updates the publications section; loading and failure leave it as
                // it is.
                if (res != null && res instanceof Resource.Success) {
                    pagerAdapter.updateSection((List)((PublicationsSearchResult)((Resource.Success)res).data).getNewspapers().getData(), SearchPagerAdapter.SearchSection.Publications);
                }
                return;
            }
        case 5:
            {
                SearchResultsArticlesAdapter articlesAdapter = (SearchResultsArticlesAdapter)this.target;
                Resource it = (Resource)value;
                Intrinsics.checkNotNullParameter(articlesAdapter, "this$0");
                // Success with newspapers adds the section, while an empty or null list, a failure
                // or loading removes it.
                if (it instanceof Resource.Success) {
                    java.util.Collection<Publication> newspapers = (java.util.Collection)((PublicationsSearchResult)((Resource.Success)it).data).getNewspapers().getData();
                    if (newspapers == null || newspapers.isEmpty()) {
                        articlesAdapter.removePublicationsSection();
                    } else {
                        // The header and spacer are inserted only when the list does not already
                        // begin with publications, so repeated successes do not duplicate them.
                        if (!articlesAdapter.startsWithPublications()) {
                            LinkedList entries = articlesAdapter.mData;
                            entries.add(0, new ListEntry(new SearchResultType(SearchResultType.SearchType.SEARCH_PUBLICATIONS)));
                            LinkedList spacerEntries = articlesAdapter.mData;
                            spacerEntries.add(1, new ListEntry(new SearchResultsArticlesView.SpacerItem()));
                            // headerCount grows by the two inserted rows, and only rows 0 and 1
                            // are reported, so the rest keep their positions for the RecyclerView.
                            articlesAdapter.headerCount += 2;
                            articlesAdapter.notifyItemRangeInserted(0, 2);
                            Function0<Unit> updateCallback = articlesAdapter.onDataChanged;
                            if (updateCallback != null) {
                                updateCallback.invoke();
                            }
                        }

                        // addLoadStories runs on every non-empty success, whether or not the
                        // header was just inserted.
                        articlesAdapter.addLoadStories();
                    }
                } else if (it instanceof Resource.Failure) {
                    articlesAdapter.removePublicationsSection();
                } else if (it instanceof Resource.Loading) {
                    articlesAdapter.removePublicationsSection();
                }
                return;
            }
        case 6:
            {
                HubHeaderFragment fragment = (HubHeaderFragment)this.target;
                Boolean isVisible = (Boolean)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View divider = fragment.divider;
                if (divider != null) {
                    Intrinsics.checkNotNullExpressionValue(isVisible, "isVisible");
                    // 4 is INVISIBLE, so the hidden divider still keeps its space in the layout.
                    divider.setVisibility(!isVisible.booleanValue() ? 4 : visible);
                }
                return;
            }
        case 7:
            {
                PublicationsHubFragment fragment = (PublicationsHubFragment)this.target;
                HubFilterSource.FilterData filterData = (HubFilterSource.FilterData)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only the top-level filters are applied, with the flag false.
                fragment.applyFilter(filterData.topLevelFilters, false);
                return;
            }
        case 8:
            {
                SearchFragment fragment = (SearchFragment)this.target;
                Boolean isVisible = (Boolean)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SearchViewModel2 viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                SearchPagerAdapter.SearchSection selectedSection = (SearchPagerAdapter.SearchSection)viewModel.searchOptionsState.getValue();
                // A tab counts as selected only when a section is set and is not All.
                boolean tabSelected = selectedSection != null && selectedSection != SearchPagerAdapter.SearchSection.All;
                View tabLayout = ((SearchBinding)fragment.requireBinding()).tabLayout;
                Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.searchResultsTabLayout");
                Intrinsics.checkNotNullExpressionValue(isVisible, "isVisible");
                // 8 is GONE. Example: results hidden with section All gives GONE tabs, while
                // results hidden with a specific section keeps the tabs visible.
                tabLayout.setVisibility(!isVisible.booleanValue() && !tabSelected ? 8 : 0);
                View viewPager = ((SearchBinding)fragment.requireBinding()).pager;
                Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
                // Results shown puts the pager on screen and removes the suggestions; results
                // hidden does the reverse.
                viewPager.setVisibility(isVisible.booleanValue() ? 0 : 8);
                View suggestionsView = ((SearchBinding)fragment.requireBinding()).searchSuggestions;
                Intrinsics.checkNotNullExpressionValue(suggestionsView, "binding.suggestionsView");
                suggestionsView.setVisibility(isVisible.booleanValue() ? 8 : visible);
                return;
            }
        case 9:
            {
                SearchResultsArticlesView articlesView = (SearchResultsArticlesView)this.target;
                Resource resource = (Resource)value;
                Intrinsics.checkNotNullParameter(articlesView, "this$0");
                if (resource != null) {
                    SearchResultsAllStatusView loadingStatusView = articlesView.loadingStatusView;
                    // The status view must already be set; otherwise the uninitialized-property
                    // error is thrown.
                    if (loadingStatusView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingStatusView");
                        throw null;
                    }

                    // Every non-null state is shown, with the searching text as the loading
                    // message.
                    AndroidContext.showLoadingStatus(resource, loadingStatusView, articlesView.getContext().getResources().getString(R.string.searching));
                }
                return;
            }
        case 10:
            {
                SearchResultsInterestsView interestsView = (SearchResultsInterestsView)this.target;
                Resource resource = (Resource)value;
                Intrinsics.checkNotNullParameter(interestsView, "this$0");
                InterestAdapter interestsAdapter = interestsView.interestsAdapter;
                if (interestsAdapter != null) {
                    List interests;
                    // A null resource or null data becomes an empty list, so the adapter is
                    // cleared instead of left with old interests.
                    if (resource == null || (interests = (List)resource.getData()) == null) {
                        interests = CollectionsKt.emptyList();
                    }

                    InterestAdapter.submitInterests(interestsAdapter, interests);
                }
                return;
            }
        default:
            {
                ArticleDetailsView detailsView = (ArticleDetailsView)this.target;
                // The value only has to cast to StyleChanged or be null; whatever changed, the
                // view reapplies all of its font settings.
                TextViewUtils.StyleChanged style = (TextViewUtils.StyleChanged)value;
                detailsView.applyFontSettings();
                return;
            }
        }

    }

    /**
     * The target comes first and the kind second, the reverse of the factory's order.
     */
    public SearchEventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
